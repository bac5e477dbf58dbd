/*
 * Collects bank card details (holder name, bank, province and city, branch, card number) and
 * submits them through InComeRequest.addBankCard. The bank list comes from the cached config. When
 * that list is absent, the screen shows its loading area, starts the config download service and
 * fills the list once ConfigDownloadSuccessEvent arrives. Province and city are picked in
 * AreaDialog and the bank in a single-choice MaterialDialog, whose listeners write the choices
 * back through the public static setters and view getters. submitCard checks the fields in a fixed
 * order and sends the request only when all of them pass.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.event.ConfigDownloadSuccessEvent;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.server.ConfigDowloadIntentServer;
import com.beldevex.driver.ui.dialog.AreaDialog;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.AddBankCardBankListener;
import unnamed.AddBankCardCallback;
import unnamed.AddBankCardCancelListener;
import unnamed.AddBankCardRegionListener;

public class AddBankCardActivity extends BaseHeadActivity implements View.OnClickListener{

    /**
     * Set only through setProvince and setCity. submitCard checks province but not city before
     * sending.
     */
    private String province;
    private String city;

    private List<String> bankList;

    private EditText nameInput;
    private TextView bankNameView;
    private TextView cityView;
    private EditText siteInput;
    private EditText cardNumberInput;
    private Button submitButton;

    AreaDialog areaDialog;

    /**
     * -1 means no bank has been picked yet; this value is passed as the preselected index when the
     * bank dialog opens.
     */
    private int bankIndex = -1;

    /**
     * These static accessors let the dialog listeners, which hold only an activity reference,
     * write the private fields. Each setter returns the value it stored.
     */
    public static int setBankIndex(AddBankCardActivity activity, int bankIndex){
        activity.bankIndex = bankIndex;
        return bankIndex;
    }

    public static TextView getCityView(AddBankCardActivity activity){
        return activity.cityView;
    }

    public static String setCity(AddBankCardActivity activity, String city){
        activity.city = city;
        return city;
    }

    public static TextView getBankNameView(AddBankCardActivity activity){
        return activity.bankNameView;
    }

    public static String setProvince(AddBankCardActivity activity, String province){
        activity.province = province;
        return province;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before setupScreen, which passes it to AreaDialog and to the
        // config download service.
        mContext = this;
        setContentView(R.layout.activity_add_bank_card);
        findViews();
        setupScreen();
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread once the config download finishes. It fills bankList and fades out
     * the loading area shown in setupScreen.
     */
    public void onEventMainThread(ConfigDownloadSuccessEvent event) {
        bankList = ConfigHelper.getConfigBean().bankList;
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupScreen(){
        showTitle("绑定银行卡");
        showBackButton(new AddBankCardCancelListener(this));

        areaDialog = new AreaDialog(mContext,getLayoutInflater(),new AddBankCardRegionListener(AddBankCardActivity.this));

        ConfigBean configBean = ConfigHelper.getConfigBean();
        // A missing config or a config without a bank list both trigger the download, so a cached
        // config that lacks banks is fetched again.
        if(configBean == null || configBean.bankList == null){
            showLoading();
            ConfigDowloadIntentServer.start(mContext);
        }else{
            bankList = configBean.bankList;
        }
    }


    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            submitCard();
        } else if (v == cityView) {
            areaDialog.show();
        } else if (v == bankNameView) {
            // The dialog lists bankList in its current order, so the index the listener receives
            // points into that list.
            new MaterialDialog.Builder(mContext)
                    .items(bankList.toArray(new String[bankList.size()]))
                    .itemsCallbackSingleChoice(bankIndex,new AddBankCardBankListener(AddBankCardActivity.this))
                    .show();
        }
    }

    private void submitCard(){
        String name = nameInput.getText().toString().trim();
        String bank = bankNameView.getText().toString().trim();
        String site = siteInput.getText().toString().trim();
        String cardNumber = cardNumberInput.getText().toString().trim();

        // Only the first failing check shows a toast. For example, with a name but an empty bank,
        // only the bank message appears and nothing is sent.
        if(TextUtils.isEmpty(name)){
            ToastHelper.ShowToast("请输入持卡人姓名",mContext);
        }else if(TextUtils.isEmpty(bank)){
            ToastHelper.ShowToast("请输入开户银行",mContext);
        }else if(TextUtils.isEmpty(province)){
            ToastHelper.ShowToast("请输入开户省市",mContext);
        }else if(TextUtils.isEmpty(site)){
            ToastHelper.ShowToast("请输入开户支行信息",mContext);
        }else if(TextUtils.isEmpty(cardNumber)){
            ToastHelper.ShowToast("请输入银行卡号",mContext);
        }else{
            showProgressDialog("正在提交…");
            addApiCall(
                    InComeRequest.addBankCard(
                            mContext,
                            name,
                            bank,
                            province,
                            city,
                            cardNumber,
                            site,
                            new AddBankCardCallback(AddBankCardActivity.this)
                    )
            );
        }
    }

    /**
     * Binds the views and click targets. It must run before setupScreen and before any click
     * reaches onClick.
     */
    private void findViews(){
        nameInput = (EditText)findViewById(R.id.inputName);
        bankNameView = (TextView)findViewById(R.id.selectBankName);
        cityView = (TextView)findViewById(R.id.selectBankCity);
        siteInput = (EditText)findViewById(R.id.inputBankSiteName);
        cardNumberInput = (EditText)findViewById(R.id.inputBankCardSN);
        submitButton = (Button)findViewById(R.id.submit);
        // All three click targets go to onClick, which tells them apart by identity.
        submitButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
    }
}

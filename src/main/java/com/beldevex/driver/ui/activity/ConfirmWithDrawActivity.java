/*
 * Shows a confirmation screen for withdrawing the whole wallet balance to one bank card, and
 * submits it. onCreate takes both beans from the intent extras, registers with EventBus, then
 * finds and fills the views. Confirming the dialog sends applyWithDraw. On success it posts
 * WithDrawApplySuccessEvent, which this screen itself receives in order to finish, and opens the
 * detail screen with the returned transaction. Tapping the top panel opens the settled detail list
 * instead.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.bean.SettLBean;
import com.beldevex.driver.bean.WalletBean;
import com.beldevex.driver.event.WithDrawApplySuccessEvent;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 提现确认
 */

public class ConfirmWithDrawActivity extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout topPanel;
    private TextView moneyView,cardNameView,cardStyleView,cardNumberView,detailView;
    private Button submitButton;
    private WalletBean wallet;
    private BankCardBean bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        showTitle(R.string.title_activity_my_money_bag);
        showBackButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(R.layout.activity_confirm_with_draw);
        // Precondition: the launching intent carries both beans as Parcelable extras under
        // WalletActivity's keys.
        wallet = getIntent().getExtras().getParcelable(WalletActivity.EXTRA_WALLET_BEAN);
        bankCard = getIntent().getExtras().getParcelable(WalletActivity.EXTRA_BANK_BEAN);
        // Registered here and unregistered in onDestroy so the success event can close this screen
        // while it exists.
        EventBus.getDefault().register(this);
        findViews();
        fillViews();
    }

    private void fillViews() {
           // Shows two decimals, so a balance of 12.5 appears as 12.50.
           moneyView.setText(String.format("%.2f",wallet.getMoney()));
           cardNameView.setText(String.format("账号姓名  %s",bankCard.name));
           cardStyleView.setText(String.format("开户银行  %s",bankCard.bank));
           cardNumberView.setText(String.format("银行卡号  %s", formatCardNumber(bankCard.card)));
           submitButton.setOnClickListener(this);
           topPanel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Groups digits in fours: "12345678" becomes "1234 5678". A space goes in at every index
     * divisible by 5 while the builder grows. The leading space added at index 0 is then dropped.
     * Null or an empty number gives an empty string.
     */
    private  String formatCardNumber(String number){
      if(number==null||number.length()==0) return "";
      StringBuilder builder=new StringBuilder(number);
      // The bound adds length/4 extra steps to leave room for the inserted spaces: 16 digits give
      // 20 steps, and spaces go in at 0, 5, 10 and 15, giving 1234 5678 9012 3456 once the leading
      // one is removed.
      for (int i=0;i<number.length()/4+number.length();i++){
          if(i%5==0){
              builder.insert(i," ");
          }
      }
      builder.deleteCharAt(0);
      return builder.toString();
    }

    /**
     * Closes this screen once an application succeeds; the detail screen is started from the same
     * success handler.
     */
    public void onEventMainThread(WithDrawApplySuccessEvent event) {
        finish();
    }

    private void findViews() {
       moneyView=(TextView)findViewById(R.id.money);
       topPanel =(LinearLayout)findViewById(R.id.topPanel);
       cardNameView=(TextView)findViewById(R.id.card_name);
       cardStyleView=(TextView)findViewById(R.id.card_style);
       cardNumberView=(TextView)findViewById(R.id.card_number);
       submitButton=(Button)findViewById(R.id.submit);
       detailView=(TextView)findViewById(R.id.detail);
    }


    @Override
    public void onClick(View v) {
       // Submitting first asks for confirmation; only the positive button sends the request.
       if(v==submitButton) {
          /**
           * 申请提现
           */
           MaterialDialog.Builder dialog=new MaterialDialog.Builder(mContext);
           dialog.title("你确定申请提现？");
           dialog.positiveText("确认");
           dialog.negativeText("取消");
           dialog.callback(new MaterialDialog.ButtonCallback() {
               @Override
               public void onNegative(MaterialDialog dialog) {
                   super.onNegative(dialog);
                   dialog.dismiss();
               }

               @Override
               public void onPositive(MaterialDialog dialog) {
                   super.onPositive(dialog);
                   dialog.dismiss();
                   // Nothing is sent when either bean is missing; the dialog is already dismissed.
                   if(wallet==null||bankCard==null) return;
                   // Requests withdrawal of the full balance to the chosen card's _id, and hands
                   // the returned Call to the base activity through addApiCall.
                   addApiCall(InComeRequest.applyWithDraw(mContext, wallet.getMoney(), bankCard._id, new ApiCallBack() {
                       @Override
                       public void onSuccess(JSONObject dataJson, String msg) throws Exception {
                           EventBus.getDefault().post(new WithDrawApplySuccessEvent());
                           // The response's transaction field is parsed into a SettLBean, which is
                           // Parcelable and so can travel in the intent to the detail screen.
                           SettLBean bean= GsonConverUtil.jsonToBean(dataJson.getString("transaction"),SettLBean.class);
                           Intent intent=new Intent(mContext,WithDrawDetailActivity.class);
                           intent.putExtra(WithDrawDetailActivity.EXTRA_BEAN,bean);
                           startActivity(intent);
                       }

                       @Override
                       public void onFail(int statusCode, String msg, JSONObject dataJson) throws Exception {
                           // On failure the server's message is shown and this screen stays open
                           // for another try.
                           ToastHelper.ShowToast(msg, mContext);
                       }
                   }));
               }
           });
           dialog.show();

       } else if(v==topPanel){
           startActivity(new Intent(mContext,SettledDetailActivity.class));
       }
    }


}

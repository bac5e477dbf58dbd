/*
 * Displays one bank card passed in as a parcelable and lets the user unbind it. open puts the card
 * under the "bean" key that onCreate reads, and showCard fills the header and the five text views.
 * Tapping the button shows a confirm dialog whose BankCardDetailUnbindDialogCallback holds the
 * activity. The static unbind and getBankCard give that outside code access to the private
 * requestUnbind and bankCard.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.http.request.InComeRequest;

import unnamed.BankCardDetailCloseListener;
import unnamed.BankCardDetailUnbindDialogCallback;
import unnamed.BankCardUnbindCallback;

public class BankCardDetailActivity extends BaseHeadActivity implements View.OnClickListener {

    private BankCardBean bankCard;

    private TextView nameView;
    private TextView cardNameView;
    private TextView cityView;
    private TextView siteView;
    private TextView cardSnView;
    private Button submitButton;

    public static void open(Context context,BankCardBean bean){
        Intent intent = new Intent(context,BankCardDetailActivity.class);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_bank_card_detail);

        // Without extras, getExtras() is null and this throws. A missing "bean" leaves bankCard
        // null, which fails in showCard.
        bankCard = getIntent().getExtras().getParcelable("bean");

        // findViews must run before showCard, which writes into the views it binds.
        findViews();
        showCard();
    }

    private void showCard(){
        showTitle("银行卡详情");
        showBackButton(new BankCardDetailCloseListener(BankCardDetailActivity.this));

        nameView.setText(bankCard.name);
        // Province and city are joined with no separator; for example, province "A" and city "B"
        // display as "AB".
        cityView.setText(bankCard.province+bankCard.city);
        cardNameView.setText(bankCard.bank);
        siteView.setText(bankCard.site);
        cardSnView.setText(bankCard.card);

    }


    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Nothing is sent here; the request starts only if requestUnbind is reached through
            // unbind.
            new MaterialDialog.Builder(mContext).title("解除绑定关系?")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new BankCardDetailUnbindDialogCallback(BankCardDetailActivity.this))
                    .show();
        }
    }

    public static void unbind(BankCardDetailActivity context){
        context.requestUnbind();
    }

    private void requestUnbind(){
        // Shows the progress dialog, then sends the unbind request identified only by the card's
        // _id, with BankCardUnbindCallback receiving the activity.
        showProgressDialog("正在提交…");
        addApiCall(
                InComeRequest.unBindBankCard(
                        mContext,
                        bankCard._id,
                        new BankCardUnbindCallback(BankCardDetailActivity.this)
                )
        );
    }

    public static BankCardBean getBankCard(BankCardDetailActivity context){
        return context.bankCard;
    }

    private void findViews(){
        nameView = (TextView)findViewById(R.id.name);
        cardNameView = (TextView)findViewById(R.id.cardName);
        cityView = (TextView)findViewById(R.id.cardCity);
        siteView = (TextView)findViewById(R.id.cardSite);
        cardSnView = (TextView)findViewById(R.id.cardSN);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }
}

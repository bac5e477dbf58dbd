/*
 * Confirms a submitted withdrawal by showing the destination card and the amount. open passes the
 * income bean and the bank card as extras, and onCreate reads them back. showApplyResult then
 * fills the views and the header. The done button opens the withdrawal history and closes this
 * screen.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.utils.StringUtil;

import unnamed.WithDrawApplySuccessBackListener;

public class WithDrawApplySuccessActivity extends BaseHeadActivity implements View.OnClickListener {
    private WeekInComeListBean incomeBean;
    private TextView cardInfoView;
    private TextView moneyView;
    private BankCardBean bankCard;
    private Button doneButton;

    /**
     * These keys must match the ones onCreate reads: "bean" and "bankCardBean".
     */
    public static void open(Context context, WeekInComeListBean bean, BankCardBean bankCard) {
        Intent intent = new Intent(context, WithDrawApplySuccessActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("bankCardBean", bankCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        incomeBean = getIntent().getExtras().getParcelable("bean");
        bankCard = getIntent().getExtras().getParcelable("bankCardBean");
        setContentView(R.layout.activity_with_draw_apply_success);
        initViews();
        showApplyResult();
    }

    private void showApplyResult() {
        showTitle("提现");
        String cardInfo;
        // The card text is the bank name plus the card's last four characters. For example, bank X
        // with card "12345678" gives "X 尾号 5678"; cards of four or fewer characters are shown
        // whole.
        if (bankCard.card.length() > 4) {
            cardInfo = bankCard.bank + " " + String.format("尾号 %s", bankCard.card.substring(bankCard.card.length() - 4, bankCard.card.length()));
        } else {
            cardInfo = bankCard.bank + " " + String.format("尾号 %s", bankCard.card);
        }
        cardInfoView.setText(cardInfo);
        moneyView.setText(String.format("￥" + StringUtil.formatNumber(incomeBean.transferBill)));
        // The header "完成" button goes to WithDrawApplySuccessBackListener rather than to onClick.
        showRightButton("完成", new WithDrawApplySuccessBackListener(this));
    }

    private void initViews() {
        cardInfoView = (TextView) findViewById(R.id.cardInfo);
        moneyView = (TextView) findViewById(R.id.money);
        doneButton = (Button) findViewById(R.id.submit);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            startActivity(new Intent(mContext, WithDrawHistoryActivity.class));
            // Finishing after starting the history screen means going back from history does not
            // return here.
            finish();
        }
    }
}

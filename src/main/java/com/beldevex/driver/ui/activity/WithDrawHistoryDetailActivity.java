/*
 * Shows one withdrawal record passed in as a Parcelable Intent extra. open packs the bean under
 * the key "bean", onCreate unpacks it, and showDetail fills the views that initViews found. The
 * record's status decides whether the arrival area is hidden or shows a completion time.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.WithDrawHistoryBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.WithdrawDetailBackListener;
import unnamed.WithdrawDetailDialListener;

public class WithDrawHistoryDetailActivity extends BaseHeadActivity {

    private TextView bankView;
    private TextView amountView;
    private TextView amountTipsView;
    private LinearLayout applyAreaLayout;
    private TextView applyTimeView;
    private LinearLayout inComeAreaLayout;
    private TextView inComeTimeView;
    private Button callButton;

    /**
     * Formats in the device's default time zone and locale. One instance serves both times on the
     * screen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void open(Context context,WithDrawHistoryBean bean){
        Intent intent = new Intent(context,WithDrawHistoryDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private WithDrawHistoryBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before initViews and showDetail, which both dereference it. Starting without
        // extras throws here.
        bean = getIntent().getExtras().getParcelable("bean");
        setContentView(R.layout.activity_with_draw_history_detail);
        initViews();
        showDetail();
    }

    private void showDetail() {
        showTitle("提现详情");
        showBackButton(new WithdrawDetailBackListener(this));
        amountView.setText(StringUtil.formatNumber(bean.transferBill));
        String bankInfo = bean.bankInfo.bank;
        // Shows only the last four characters of a longer card. For example, a 16-character card
        // ending in 1234 gives "尾号 1234". A card of four or fewer characters is shown whole.
        String text = bean.bankInfo.card.length() > 4 ? bankInfo + "  " +String.format("尾号 %s",
                bean.bankInfo.card.substring(bean.bankInfo.card.length() - 4, bean.bankInfo.card.length() )) : bankInfo + "  " +String.format("尾号 %s", bean.bankInfo.card );
        bankView.setText(text);

        // createDt is read as milliseconds since the epoch, as Date(long) expects.
        applyTimeView.setText(dateFormat.format(new Date(bean.createDt)));

        // Status 2 hides the arrival area and status 3 fills its time from doneDt. Any other
        // status leaves the layout's default content.
        if (bean.status == 2){
            inComeAreaLayout.setVisibility(View.GONE);
        } else if (bean.status == 3){
            inComeTimeView.setText(dateFormat.format(new Date(bean.doneDt)));
        }

        callButton.setOnClickListener(new WithdrawDetailDialListener(this));
    }

    private void initViews() {
        bankView = (TextView) findViewById(R.id.bankDetail);
        amountView = (TextView) findViewById(R.id.allMoney);
        amountTipsView = (TextView) findViewById(R.id.allMoneyTips);
        applyAreaLayout = (LinearLayout) findViewById(R.id.applyArea);
        applyTimeView = (TextView) findViewById(R.id.applyTime);
        inComeAreaLayout = (LinearLayout) findViewById(R.id.inComeArea);
        inComeTimeView = (TextView) findViewById(R.id.inComeTime);
        callButton = (Button) findViewById(R.id.call);
    }
}

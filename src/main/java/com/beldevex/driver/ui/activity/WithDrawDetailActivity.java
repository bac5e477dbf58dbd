/*
 * Shows a single withdrawal record passed as a Parcelable intent extra. It displays the bank and
 * the card's last digits, the amount, and a two-step progress line. The start step shows the
 * creation time. The end step's check image and completion time depend on the record's status.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.SettLBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithDrawDetailActivity extends BaseHeadActivity
{
    public static String EXTRA_BEAN = "extra_bean";

    private Button cardTypeButton, cardNameButton;
    private TextView moneyView;
    private ImageView startImage,endImage;
    private TextView startTimeView, endTimeView, serviceNumberView;

    private SettLBean withDrawBean;
    /**
     * Month, day and 24-hour time with no year. new Date(long) below treats the stored times as
     * milliseconds since the epoch.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        showTitle(R.string.title_activity_my_with_draw_success);
        showBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        setContentView(R.layout.activity_with_draw_success);
        // getExtras() must be non-null, so the activity expects EXTRA_BEAN to be set; a null
        // record leaves every view as laid out.
        withDrawBean = getIntent().getExtras().getParcelable(EXTRA_BEAN);
        initViews();
        showDetail();
    }

    private void initViews()
    {
        cardTypeButton = (Button)findViewById(R.id.card_type);
        cardNameButton = (Button)findViewById(R.id.card_name);
        moneyView = (TextView)findViewById(R.id.money);
        startImage = (ImageView)findViewById(R.id.image1);
        startTimeView = (TextView)findViewById(R.id.start_time);
        endImage = (ImageView)findViewById(R.id.image2);
        endTimeView = (TextView)findViewById(R.id.end_time);
        serviceNumberView = (TextView)findViewById(R.id.service_number);
    }



    private void showDetail()
    {
        if (withDrawBean != null)
        {
            if (withDrawBean.getBankId() != null)
            {
                String card = withDrawBean.getBankId().card;
                // Shows the bank name and the last four characters of the card number, e.g.
                // "1234567890" shows as "7890". A card of four or fewer characters is shown whole.
                cardNameButton.setText(String.format("%s 尾号%s", withDrawBean.getBankId().bank, card.length() > 4 ? card.substring(card.length() - 4, card.length()) : card));
            }
            // Requires pay info on the record; the amount is shown with two decimals, e.g. 100 as
            // "100.00".
            moneyView.setText(String.format("%.2f", withDrawBean.getPayInfo().getMoney()));
            // Status 1 gets the unselected check on the end step; every other status gets the
            // selected one.
            if (withDrawBean.getStatus() == 1)
            {
                endImage.setImageResource(R.drawable.chk_unselected_green);
            }
            else
            {
                endImage.setImageResource(R.drawable.chk_selected_green);
            }

            startTimeView.setText(String.format("%s", dateFormat.format(new Date(withDrawBean.getCreateDt()))));
            // The completion time is shown only for status 2; for any other status the end time
            // view is hidden.
            if (withDrawBean.getStatus() == 2)
            {
                endTimeView.setText(String.format("%s",  dateFormat.format(new Date(withDrawBean.getDoneDt()))));
            }
            else
            {
                endTimeView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Finishes the withdraw history detail activity when the back view is clicked, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawHistoryDetailActivity;

/**
 * 明细返回
 */
public class WithdrawDetailBackListener implements View.OnClickListener {
    final WithDrawHistoryDetailActivity activity;

    public WithdrawDetailBackListener(WithDrawHistoryDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

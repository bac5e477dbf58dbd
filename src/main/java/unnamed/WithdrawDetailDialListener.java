/*
 * Opens the dialer for a fixed number through CommonUtil.dial, using the detail activity's
 * mContext as the context.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawHistoryDetailActivity;
import com.beldevex.driver.utils.CommonUtil;

/**
 * 明细拨打电话
 */
public class WithdrawDetailDialListener implements View.OnClickListener {
    final WithDrawHistoryDetailActivity activity;

    public WithdrawDetailDialListener(WithDrawHistoryDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.dial(activity.mContext, "4000000000");
    }
}

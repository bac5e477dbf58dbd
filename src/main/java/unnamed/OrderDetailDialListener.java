/*
 * Click handler for the order detail screen that asks CommonUtil to dial a fixed number, using the
 * activity's context.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.utils.CommonUtil;

public class OrderDetailDialListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderDtailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderDetailDialListener(OrderDtailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // The number is a literal in this class, so changing it here does not change the copies in
        // the other dial listeners.
        CommonUtil.dial(activity.mContext, "4001234567");
    }
    //endregion
}

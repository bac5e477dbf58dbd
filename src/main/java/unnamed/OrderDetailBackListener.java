/*
 * Click handler on the order detail screen that closes that activity when the view is tapped, with
 * no other effect.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderDtailActivity;

public class OrderDetailBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderDtailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderDetailBackListener(OrderDtailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends OrderDtailActivity, and the previous screen in the task comes back.
        activity.finish();
    }
    //endregion
}

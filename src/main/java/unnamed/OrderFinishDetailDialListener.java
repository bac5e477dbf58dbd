/*
 * Click handler on the finished-order detail screen that asks CommonUtil to dial a fixed number
 * with that activity's context; it holds no state beyond the activity.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.utils.CommonUtil;

public class OrderFinishDetailDialListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderFinishDetailDialListener(OrderFinishDetailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // This is the same literal as in the other dial listeners, and each class holds its own
        // copy.
        CommonUtil.dial(activity.mContext, "4001234567");
    }
    //endregion
}

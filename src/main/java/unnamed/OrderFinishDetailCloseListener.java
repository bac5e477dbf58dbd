package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;

/**
 * Done button and back control of the finished-order detail screen: both close the activity and
 * do nothing else.
 */
public class OrderFinishDetailCloseListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderFinishDetailCloseListener(OrderFinishDetailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    //endregion
}

package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;

/**
 * Back control for the finished-order detail screen; it closes the activity and does nothing else.
 */
public class OrderFinishDetailBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderFinishDetailBackListener(OrderFinishDetailActivity act) {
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

package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;

/**
 * The cancel control here behaves exactly like back: it closes the screen and sends no request.
 */
public class OrderFinishDetailCancelListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderFinishDetailCancelListener(OrderFinishDetailActivity act) {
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

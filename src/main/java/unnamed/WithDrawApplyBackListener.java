/*
 * Click handler that closes the withdrawal application screen and does nothing else.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawApplyActivity;

public class WithDrawApplyBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplyBackListener(WithDrawApplyActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends WithDrawApplyActivity and returns to the previous screen.
        activity.finish();
    }
    //endregion
}

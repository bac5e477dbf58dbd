/*
 * Click handler that closes the withdrawal success screen; it keeps only that activity.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawApplySuccessActivity;

public class WithDrawApplySuccessBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawApplySuccessActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplySuccessBackListener(WithDrawApplySuccessActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends the success screen and opens nothing else.
        activity.finish();
    }
    //endregion
}

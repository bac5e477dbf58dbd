/*
 * Click handler that closes the withdrawal history screen and does nothing else.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawHistoryActivity;

public class WithDrawHistoryBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawHistoryActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawHistoryBackListener(WithDrawHistoryActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends WithDrawHistoryActivity, showing the previous screen in the task.
        activity.finish();
    }
    //endregion
}

/*
 * Cancel handler for TakePhotoActivity: it calls invokePutBeanResult and then closes the activity.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.TakePhotoActivity;

public class TakePhotoCancelListener implements View.OnClickListener {

    //region [---------------field-------------------]
    final TakePhotoActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public TakePhotoCancelListener(TakePhotoActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // This runs before finish(), so whatever it puts on the activity is in place while the
        // activity is still open.
        TakePhotoActivity.invokePutBeanResult(activity);
        activity.finish();
    }
    //endregion
}

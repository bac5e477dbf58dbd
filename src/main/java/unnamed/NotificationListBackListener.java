/*
 * Click handler that closes NotificationListActivity; it keeps the activity given at construction
 * and has no other state or effect.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.NotificationListActivity;

public class NotificationListBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final NotificationListActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public NotificationListBackListener(NotificationListActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() removes the activity, so the screen beneath it in the back stack is shown
        // again.
        activity.finish();
    }
    //endregion
}

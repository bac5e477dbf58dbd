/*
 * Click handler that shows the share dialog held by WebActivity, using the activity's support
 * fragment manager.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WebActivity;

public class WebShareListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WebActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WebShareListener(WebActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // The dialog is shown under the tag "share", so the fragment manager can look it up by
        // that tag.
        WebActivity.getShareDialog(activity).show(activity.getSupportFragmentManager(), "share");
    }
    //endregion
}

/*
 * Back control for WebActivity that steps back through the web view's history before closing the
 * screen.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WebActivity;

public class WebBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WebActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WebBackListener(WebActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // Example: after loading page A and then page B, the first tap returns to A, and the
        // second tap, with no history left, finishes the activity.
        if (WebActivity.getWebView(activity).canGoBack()) {
            WebActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
    }
    //endregion
}

/*
 * Click handler that closes the feedback screen by finishing its activity; it sends nothing to the
 * server.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.FeedBackActivity;

public class FeedBackBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    public FeedBackBackClickListener(FeedBackActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

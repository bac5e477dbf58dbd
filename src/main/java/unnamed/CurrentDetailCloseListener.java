/*
 * Click handler that closes the current goods detail screen by calling finish on the activity
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CurrentDetailActivity;

public class CurrentDetailCloseListener implements View.OnClickListener {

    final CurrentDetailActivity currentDetailActivity;

    public CurrentDetailCloseListener(CurrentDetailActivity currentDetailActivity) {
        this.currentDetailActivity = currentDetailActivity;
    }

    @Override
    public void onClick(View v) {
        currentDetailActivity.finish();
    }
}

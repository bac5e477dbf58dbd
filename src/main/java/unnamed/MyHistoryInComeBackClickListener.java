/*
 * Click handler that closes the income history screen by finishing its activity; a page load in
 * progress is not stopped first.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.MyHistoryInComeActivity;

public class MyHistoryInComeBackClickListener implements View.OnClickListener {

    final MyHistoryInComeActivity activity;

    public MyHistoryInComeBackClickListener(MyHistoryInComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that closes SettingActivity; it keeps the activity reference and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.SettingActivity;

public class SettingBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final SettingActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public SettingBackListener(SettingActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends the settings screen and returns to the previous one in the task.
        activity.finish();
    }
    //endregion
}

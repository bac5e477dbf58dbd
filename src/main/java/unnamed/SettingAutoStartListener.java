package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.beldevex.driver.ui.activity.SettingActivity;
import com.beldevex.driver.utils.ToastHelper;

/**
 * Shows a permissions reminder and then opens a vendor-specific auto-start settings screen through
 * its custom action string, where the system has one.
 */
public class SettingAutoStartListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final SettingActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public SettingAutoStartListener(SettingActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // The toast is shown before the activity starts so that it stays visible over the settings
        // screen.
        ToastHelper.ShowToast("为了保证能正常推送货源，请确保 GPS 和悬浮窗权限正常开启", activity.mContext);
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.OP_AUTO_START");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A system without the vendor screen has no handler; the reminder alone is shown.
        }
    }
    //endregion
}

/*
 * Receives the result of an update check from the update agent and writes it into the settings
 * screen's version label. It unregisters itself after one result, so a later result reaches it
 * only if it is registered again.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.beldevex.driver.ui.activity.SettingActivity;
import com.beldevex.driver.utils.CommonUtil;

public class SettingUpdateCheckListener implements UmengUpdateListener {
    //region [---------------field-------------------]
    final SettingActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public SettingUpdateCheckListener(SettingActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Only the has-update and no-update statuses change the label; any other status leaves its
        // text as it was.
        switch (updateStatus) {
            case UpdateStatus.Yes: // has update
                // Example: with version "2.1", the label becomes "ver2.1" followed by the
                // has-update marker in full-width parentheses.
                SettingActivity.getVersionNameView(activity).setText(String.format("ver%s（%s）", CommonUtil.getVersion(activity.mContext), "可更新"));
                break;
            case UpdateStatus.No: // has no update
                SettingActivity.getVersionNameView(activity).setText(String.format("ver%s（%s）", CommonUtil.getVersion(activity.mContext), "最新版"));
                break;
            default:
        }
        UmengUpdateAgent.setUpdateListener(null);
    }
    //endregion
}

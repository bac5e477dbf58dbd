/*
 * Reports the outcome of an update check started from the settings screen. An available update
 * opens the agent's own dialog, the other listed outcomes show a toast, and the progress dialog is
 * closed whatever the status. The listener then clears itself from the agent.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.beldevex.driver.ui.activity.SettingActivity;
import com.beldevex.driver.utils.ToastHelper;

public class SettingUpdateResultListener implements UmengUpdateListener {
    //region [---------------field-------------------]
    final SettingActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public SettingUpdateResultListener(SettingActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes: // has update
                // The response object is handed to the agent as it is, so the dialog shows that
                // update.
                UmengUpdateAgent.showUpdateDialog(activity.mContext, updateInfo);
                break;
            case UpdateStatus.No: // has no update
                ToastHelper.ShowToast("当前已是最新版本", activity.mContext);
                break;
            case 2: // none wifi
                ToastHelper.ShowToast("没有wifi连接， 只在wifi下更新", activity.mContext);
                break;
            case 3: // time out
                ToastHelper.ShowToast("连接服务器超时，请稍后重试", activity.mContext);
                break;
        }
        // This runs for every status, including ones no case matches, so the progress dialog does
        // not stay open once a result arrives.
        activity.dismissProgressDialog();
        // Clearing the listener means a later check is not reported through this settings screen.
        UmengUpdateAgent.setUpdateListener(null);
    }
    //endregion
}

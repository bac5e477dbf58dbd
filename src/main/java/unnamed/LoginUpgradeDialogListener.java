/*
 * Enforces a required upgrade from the update dialog on the login screen. Only the update choice
 * lets the screen go on; every other button status shows a must-upgrade notice and finishes the
 * login activity.
 */
package unnamed;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UpdateStatus;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.utils.ToastHelper;

public class LoginUpgradeDialogListener implements UmengDialogButtonListener {

    final LoginActivity activity;

    public LoginUpgradeDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case UpdateStatus.Update:
                break;
            //状态5以外一律视为未升级，提示后关闭页面
            default:
                ToastHelper.ShowToast("您必须要升级才能继续使用", activity.mContext);
                activity.finish();
                break;
        }
    }

}

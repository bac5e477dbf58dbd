/*
 * Enforces a required upgrade from the update dialog on the main screen. The update choice does
 * nothing further here, and any other status shows a must-upgrade notice, using the context
 * MainActivity exposes, and then finishes the activity.
 */
package unnamed;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UpdateStatus;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.utils.ToastHelper;

public class MainUpgradeDialogListener implements UmengDialogButtonListener {
    final MainActivity activity;

    public MainUpgradeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 可根据由友盟返回的参数处理相应的业务逻辑
     */
    @Override
    public void onClick(int status) {
        switch (status) {
            case UpdateStatus.Update:
                break;
            //状态5以外一律视为未升级，提示后关闭页面
            default:
                ToastHelper.ShowToast("您必须要升级才能继续使用", MainActivity.getContext(activity));
                activity.finish();
                break;
        }
    }

}

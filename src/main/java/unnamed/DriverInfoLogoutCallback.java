/*
 * Handles the buttons of the logout confirmation dialog. A positive press clears the push alias
 * and tags, starts a background service that reports the logout with the current token, wipes
 * stored user data and stops repeating location updates. It then opens the main screen in a
 * cleared task and posts a LogoutEvent. A negative press runs only the default dialog behaviour.
 * The activity field is also read by JpushTagAliasCallback, which receives this object.
 */
package unnamed;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.event.LogoutEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.JpushHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.server.LogoutIntentServer;
import com.beldevex.driver.ui.activity.DriverInfoActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;

public class DriverInfoLogoutCallback extends MaterialDialog.ButtonCallback {

    final DriverInfoActivity activity;

    public DriverInfoLogoutCallback(DriverInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.showProgressDialog("正在提交");
        //logout 逻辑 清楚token ，清楚数据，停止推送，停止后台服务

        final JpushHelper jpushHelper = new JpushHelper();
        // The alias clear only starts here; its result arrives later in JpushTagAliasCallback,
        // after the steps below may already have run.
        jpushHelper.clearAliasAndTag(activity.mContext, new JpushTagAliasCallback(this,jpushHelper));
        //提交后台退出的意图
        LogoutIntentServer.start(activity.mContext, AccountHelper.getToken());
        AccountHelper.clearUserData(activity.mContext);
        LocationHelper.stopLocationServiceRepeat(activity.mContext);
        activity.dismissProgressDialog();
        Intent it = new Intent(activity.mContext, MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}

/*
 * Handles the remind-goods and open-goods notification actions by calling CommonUtil.openApp with
 * the app's own package name. Both actions take the same path, and any other action is only
 * logged.
 */
package com.beldevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.utils.CommonUtil;

public class NotificationReceiver extends BroadcastReceiver
{
    public static final String ACTION_REMIND_GOODS = "com.beldevex56.action.remind.goods";
    //开货
    public static final String ACTION_OPEN_GOODS = "com.beldevex56.action.open.goods";


    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.i(intent.getAction());
        // getAction() is used without a null check, so every intent delivered here must carry an
        // action.
        if (intent.getAction().equals(ACTION_REMIND_GOODS))
        {
            CommonUtil.openApp(context, context.getPackageName());
        } else if (intent.getAction().equals(ACTION_OPEN_GOODS))
        {
            CommonUtil.openApp(context, context.getPackageName());
        }
    }
}

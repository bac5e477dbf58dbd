/*
 * Downloads configuration for the driver's area on the IntentService worker thread. start() queues
 * an intent, and onHandleIntent picks the area code and passes it to CommoneRequest.getConfigSync
 * with a ConfigDownloadCallBack bound to this service.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.request.CommoneRequest;

import unnamed.ConfigDownloadCallBack;

/**
 * 下载配置
 */
public class ConfigDowloadIntentServer extends IntentService
{
    private String area;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ConfigDowloadIntentServer.class);
        context.startService(intent);
    }


    public ConfigDowloadIntentServer()
    {
        super("DowloadConfigIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // The area defaults to "020" and is replaced only when there is a user with a non-empty
        // area. It is reset on every intent, so one user's area never carries over to the next
        // request.
        area = "020";
        DriverBean user = AccountHelper.getUser();
        if (user != null && !TextUtils.isEmpty(user.getAtArea()))
        {
            area = user.getAtArea();
        }
        Logger.i("DowloadConfigIntentServer start");
        CommoneRequest.getConfigSync(this, area, new ConfigDownloadCallBack(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("DowloadConfigIntentServer onDestroy");
    }
}

/*
 * Loads the driver's profile in the background. start() queues an intent, and onHandleIntent calls
 * AccountRequest.getDriverInfoSync with a DriverInfoCallBack bound to this service, but only while
 * the user is logged in.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.request.AccountRequest;

import unnamed.DriverInfoCallBack;

/**
 * 司机信息
 */
public class DriverInfoIntentServer extends IntentService
{
    public static void start(Context context)
    {
        Intent intent = new Intent(context, DriverInfoIntentServer.class);
        context.startService(intent);
    }

    public DriverInfoIntentServer()
    {
        // This string only names the IntentService worker thread; it does not affect which intents
        // this service handles.
        super("DowloadConfigIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.i("DriverInfoIntentServer start");
        // Logged-out users get no request; IntentService stops itself once no intent is left.
        if (AccountHelper.isLogin())
        {
            AccountRequest.getDriverInfoSync(this, new DriverInfoCallBack(this));
        }
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("DriverInfoIntentServer onDestroy");
    }
}

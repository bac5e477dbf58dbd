/*
 * Sends the logout request for a given token in the background. start() queues an intent only when
 * the token is non-empty, and onHandleIntent passes the token to AccountRequest.postLogoutSync
 * with a LogoutIntentCallback.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.AccountRequest;

import unnamed.LogoutIntentCallback;

/**
 * 注销登录
 */
public class LogoutIntentServer extends IntentService
{
    public static void start(Context context, String curToken)
    {
        if(!TextUtils.isEmpty(curToken)){
            Intent intent = new Intent(context, LogoutIntentServer.class);
            intent.putExtra("token", curToken);
            context.startService(intent);
        }
    }


    public LogoutIntentServer()
    {
        super("LogoutIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.i("LogoutIntentServer start");
        // Falls back to an empty token when the intent is null or has no "token" extra, and the
        // request is still sent in that case.
        String oldToken = "";
        if(intent != null){
            if(intent.getExtras().containsKey("token")){
                oldToken = intent.getExtras().getString("token");
            }
        }
        AccountRequest.postLogoutSync(this, oldToken, new LogoutIntentCallback(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("LogoutIntentServer onDestroy");
    }
}

/*
 * Refreshes the announcement list off the main thread. start() queues an intent, and
 * onHandleIntent calls NotificationRequest.getNotificationList with a
 * NotificationListRefreshCallback bound to this service.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.NotificationRequest;

import unnamed.NotificationListRefreshCallback;

/**
 * 公告列表
 */
public class NotificationListRefreshIntentServer extends IntentService
{
    /**
     * Each call queues a separate intent, and each intent fetches the list once, in order, on the
     * single worker thread.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, NotificationListRefreshIntentServer.class);
        context.startService(intent);
    }


    public NotificationListRefreshIntentServer()
    {
        super("NotificationListRefreshIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.i("NotificationListRefreshIntentServer start");
        NotificationRequest.getNotificationList(this,  new NotificationListRefreshCallback(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("NotificationListRefreshIntentServer onDestroy");
    }
}

/*
 * Fetches a single notification by id on the IntentService worker thread. start puts the id into
 * the "id" extra, and onHandleIntent reads that same key. It then passes the id, with a
 * BroadcastNotificationCallback, to NotificationRequest.getOneNotification. Intents are handled
 * one at a time in arrival order.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.NotificationRequest;

import unnamed.BroadcastNotificationCallback;

public class NotificationLoadIntentServer extends IntentService {

    public static void start(Context context,String id){
        Intent intent = new Intent(context,NotificationLoadIntentServer.class);
        intent.putExtra("id",id);
        context.startService(intent);
    }

    public NotificationLoadIntentServer() {
        super("NotificationLoadIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("NotificationLoadIntentServer start");
        // The callback is built with this service as its context, and the id is the value stored
        // by start.
        NotificationRequest.getOneNotification(
                this,
                intent.getExtras().getString("id"),
                new BroadcastNotificationCallback(NotificationLoadIntentServer.this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("NotificationLoadIntentServer onDestroy");
    }
}

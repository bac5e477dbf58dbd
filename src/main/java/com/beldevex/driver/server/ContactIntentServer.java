/*
 * Sends the contact request for one goods bill in the background. start() puts the bill id in the
 * "id" extra, and onHandleIntent passes it to GoodsRequest.contactGoodsSync with a
 * ContactCallBack.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.GoodsRequest;

import unnamed.ContactCallBack;

/**
 * 联系货单
 */
public class ContactIntentServer extends IntentService
{
    public static void start(Context context, String id)
    {
        Intent intent = new Intent(context, ContactIntentServer.class);
        intent.putExtra("id", id);
        context.startService(intent);
    }


    public ContactIntentServer()
    {
        super("ContactIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.i("ContactIntentServer start");
        // The extras are read without a null check; intents built by start() always carry them.
        GoodsRequest.contactGoodsSync(this,intent.getExtras().getString("id"), new ContactCallBack(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("ContactIntentServer onDestroy");
    }
}

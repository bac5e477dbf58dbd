/*
 * Fetches the driver's in-progress orders off the main thread. start() queues an intent, and for a
 * logged-in user onHandleIntent calls GoodsRequest.getGoodsCurrentSync with a CurrentGoodsCallBack
 * bound to this service.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.request.GoodsRequest;

import unnamed.CurrentGoodsCallBack;

/**
 * 正在进行的订单
 */
public class CurrentGoodsIntentServer extends IntentService
{
    /**
     * Each call queues one more intent, and IntentService handles queued intents one after another
     * on its single worker thread.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, CurrentGoodsIntentServer.class);
        context.startService(intent);
    }


    public CurrentGoodsIntentServer()
    {
        super("CurrentGoodsIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.i("CurrentGoodsIntentServer start");
        // When logged out nothing is requested. IntentService stops itself once no intent is left.
        if (AccountHelper.isLogin())
        {
            GoodsRequest.getGoodsCurrentSync(this, new CurrentGoodsCallBack(this));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.i("CurrentGoodsIntentServer onDestroy");
    }
}

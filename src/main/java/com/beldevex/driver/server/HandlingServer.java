/*
 * Requests the grab-order details for one goods bill and push id on a worker thread, and hands the
 * result to a HandlingCallBack bound to this service. The static accessors let code holding the
 * service store and read its MediaPlayer, which onDestroy stops if one was set.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.beldevex.driver.http.request.GoodsRequest;

import unnamed.HandlingCallBack;

/**
 * 根据货单Id和订单Id获取抢单详情
 */
public class HandlingServer extends IntentService
{

    private MediaPlayer mediaPlayer;

    public AudioManager audioManager;

    public static MediaPlayer getMediaPlayer(HandlingServer handlingServer)
    {
        return handlingServer.mediaPlayer;
    }

    /**
     * Returns the player it just stored, so a caller can assign it and use it in one expression.
     */
    public static MediaPlayer setMediaPlayer(HandlingServer handlingServer, MediaPlayer mediaPlayer)
    {
        handlingServer.mediaPlayer = mediaPlayer;
        return handlingServer.mediaPlayer;
    }


    public static void start(Context context, String goodsBillId, String pushId)
    {
        Intent intent = new Intent(context, HandlingServer.class);
        intent.putExtra("goodsBillId", goodsBillId);
        // The push id travels under the "billId" key, which onHandleIntent reads back.
        intent.putExtra("billId", pushId);
        context.startService(intent);
    }


    public HandlingServer()
    {
        super("HandlingServer");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        GoodsRequest.getSnagGoodsDetail(this, intent.getExtras().getString("goodsBillId"), intent.getExtras().getString("billId"), new HandlingCallBack(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
        }
    }
}

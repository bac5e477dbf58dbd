/*
 * Logs network changes. On each broadcast it asks ConnectivityManager for the Wi-Fi and mobile
 * network info, and counts a type as up only when its state is CONNECTED. It then logs whether any
 * network is available, and nothing else is done with the result.
 */
package com.beldevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.logger.Logger;

/**
 * 网络状态广播
 */
public class ConnectionChangeReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.i("网络状态改变");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWifiConnected = false;
        // A device without Wi-Fi or without a mobile radio has no network info for that type.
        NetworkInfo info_w = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info_w != null && NetworkInfo.State.CONNECTED == info_w.getState())
        {
            isWifiConnected = true;
        }

        boolean isMobileconnected = false;
        NetworkInfo info_g = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info_g != null && NetworkInfo.State.CONNECTED == info_g.getState())
        {
            isMobileconnected = true;
        }

        // The no-network branch runs only when both types are down. For example, Wi-Fi in
        // CONNECTING with mobile data off counts as no network.
        if (!isWifiConnected && !isMobileconnected)
        {
            Logger.i("没网络，停止上报服务");
        } else
        {
            Logger.i("有网络，开始上报服务");
        }
    }
}

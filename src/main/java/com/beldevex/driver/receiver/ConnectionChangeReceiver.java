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

    /**
     * Only logs whether any network is up. No reporting service is started or stopped here.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.i("网络状态改变");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWifiConnected = false;
        NetworkInfo.State state_w = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED == state_w)
        {
            isWifiConnected = true;
        }

        boolean isMobileconnected = false;
        NetworkInfo.State state_g = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (NetworkInfo.State.CONNECTED == state_g)
        {
            isMobileconnected = true;
        }

        // Offline means neither Wi-Fi nor mobile is CONNECTED. CONNECTING and every other state
        // count as not connected.
        if (!isWifiConnected && !isMobileconnected)
        {
            Logger.i("没网络，停止上报服务");
        } else
        {
            Logger.i("有网络，开始上报服务");
        }
    }
}

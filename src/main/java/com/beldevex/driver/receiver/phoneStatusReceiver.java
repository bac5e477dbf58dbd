package com.beldevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import unnamed.PhoneCallStateListener;

/**
 * 电话状态广播
 * 收到电话状态改变时监听通话状态，来电响铃时发出 PhoneStatusEvent
 */
public class phoneStatusReceiver extends BroadcastReceiver
{
    /** The phone whose call state is listened to; a receiver instance lives for one broadcast only. */
    private static TelephonyManager listening;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction()))
        {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // One listener for the process: later broadcasts find it already listening.
            if (telephonyManager != listening)
            {
                listening = telephonyManager;
                telephonyManager.listen(new PhoneCallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }
}

/* Stand-in for the Umeng update SDK (an update server): every check answers "no update". */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Update checks; the answer reaches the current listener on the main thread. */
public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** No update is ever offered, so no dialog shows and its listener is never called. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    /** The answer is the same on any network. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateListener != null) {
                updateListener.onUpdateReturned(UpdateStatus.No, null);
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    /** Only reached for an offered update, which never comes. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}

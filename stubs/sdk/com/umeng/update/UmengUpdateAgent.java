/*
 * Stand-in for the Umeng update SDK (an update server): its newest release is the versionCode in
 * the system property umeng.update.version; without it, or when it is not above the installed
 * one, every check answers "no update".
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/** Update checks; the answer reaches the current listener on the main thread, an offer also the update dialog. */
public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Receives the button pressed in the update dialog. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    /** The answer is the same on any network. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UpdateResponse offer = offer(context);
            if (updateListener != null) {
                updateListener.onUpdateReturned(offer == null ? UpdateStatus.No : UpdateStatus.Yes, offer);
            }
            if (offer != null) {
                showUpdateDialog(context, offer);
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    /** The dialog of an offered update: 立即更新 reports Update, 以后再说 NotNow to the dialog listener. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("新版本：" + response.version)
                .setPositiveButton("立即更新", (d, w) -> click(UpdateStatus.Update))
                .setNegativeButton("以后再说", (d, w) -> click(UpdateStatus.NotNow)).show();
    }

    private static void click(int status) {
        if (dialogListener != null) {
            dialogListener.onClick(status);
        }
    }

    private static UpdateResponse offer(Context context) {
        int newest = Integer.getInteger("umeng.update.version", 0);
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return newest > installed ? new UpdateResponse(String.valueOf(newest)) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Stateless static helpers for package version info, pixel conversion, display metrics, the soft
 * keyboard, connectivity, the dialer, launching other apps and a manual update check. Each call
 * uses only the Context or Activity it is given. The version lookups fall back to 0 or "" when the
 * package is not found.
 */
package com.beldevex.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Device and app helpers: version, screen metrics, keyboard, network, dialer and app launching.
 */
public class CommonUtil {

    /**
     * Flags 0 ask for the basic package info only, which is enough for the version fields.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 版本名，取不到时为空串
     */
    public static String getVersion(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the scale to pixels. For example, 320 dpi gives 2, so 16 dp becomes
        // 32 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Fills and returns a new metrics object for the activity's default display.
     */
    public static DisplayMetrics getDispalyMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Works only with a view attached to a window, since its window token identifies the
        // keyboard's target.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Opens the dialer with the number filled in; the driver still presses call.
     */
    public static void dial(Context context, String phone) {
        // ACTION_DIAL needs no call permission. The number is appended to "tel:" as given.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * The launch intent of the package, or null when it is not installed.
     */
    public static Intent getOpenAppIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * Brings the package to the front (also from a receiver); does nothing when it is not
     * installed.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = getOpenAppIntent(context, packageName);
        if (intent != null) {
            // NEW_TASK is needed when the context is not an Activity, such as an application or
            // receiver context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Checks for a new version now and shows the update dialog, or a toast when there is none.
     */
    public static void showUpdate(final Context context) {
        // The listener is set globally on the update agent. It clears itself after the first
        // result, so later update checks do not show these toasts.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                if (updateStatus == UpdateStatus.Yes) {
                    UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                } else if (updateStatus == UpdateStatus.No) {
                    ToastHelper.ShowToast("当前已是最新版本", context);
                } else {
                    ToastHelper.ShowToast("检查更新失败，请稍后重试", context);
                }
                UmengUpdateAgent.setUpdateListener(null);
            }
        });
        // forceUpdate checks right away, and the result reaches the listener set above.
        UmengUpdateAgent.forceUpdate(context);
    }
}

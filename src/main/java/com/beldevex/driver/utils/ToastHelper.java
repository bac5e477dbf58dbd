package com.beldevex.driver.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts; the message comes first, as every caller passes it.
 */
public class ToastHelper {

    public static void ShowToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToastLong(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

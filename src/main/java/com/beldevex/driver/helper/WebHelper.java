/*
 * Opens WebActivity for a URL. Overloads add an optional title, summary and share image as intent
 * extras. Each overload starts the activity directly from the given context, and an extra that an
 * overload does not set is simply absent from the intent.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.content.Intent;

import com.beldevex.driver.ui.activity.WebActivity;

public class WebHelper {

    public static void openWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_url", url);
        context.startActivity(intent);
    }

    /**
     * Only the URL extra is set here, so the intent carries no title.
     */
    public static void openWeb(Context context,String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_url", url);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url, String title, String summary, String shareImage) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_url", url);
        intent.putExtra("extras_summary", summary);
        intent.putExtra("extras_share_image", shareImage);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url, String title, String summary){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_url", url);
        intent.putExtra("extras_summary", summary);
        context.startActivity(intent);
    }
}

/* Stand-in for the Umeng social SDK (a sign-in and share service): the image card of a share. */
package com.umeng.socialize.media;

import android.content.Context;

/** A share card: image (drawable id or URL), title and link. */
public class UMImage {
    public final Object image;
    public String title;
    public String targetUrl;

    public UMImage(Context context, int resourceId) {
        this.image = resourceId;
    }

    public UMImage(Context context, String url) {
        this.image = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}

/*
 * Stand-in for the Umeng social SDK (a sign-in and share service): a share is reported as started
 * and then completed with status 200; nothing is sent anywhere.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/** Shares a text and a card to a platform. */
public class UMSocialService {
    private final String descriptor;
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMImage shareMedia) {
        this.shareMedia = shareMedia;
    }

    /** Calls onStart now and onComplete(media, 200, entity) on the main thread. */
    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        SocializeEntity entity = new SocializeEntity(descriptor, shareContent, shareMedia);
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(media, 200, entity));
    }
}

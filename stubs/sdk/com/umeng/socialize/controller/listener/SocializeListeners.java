/* Stand-in for the Umeng social SDK (a sign-in and share service): share listeners. */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/** Holder of the share listener interfaces. */
public class SocializeListeners {

    /** Told when a share starts and when it completes, with a status code (200 = success). */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity);
    }
}

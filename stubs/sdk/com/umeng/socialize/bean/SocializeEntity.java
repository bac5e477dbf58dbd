/* Stand-in for the Umeng social SDK (a sign-in and share service): what was shared. */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

/** The text and card one share service posted. */
public class SocializeEntity {
    public final String descriptor;
    public final String shareContent;
    public final UMImage shareMedia;

    public SocializeEntity(String descriptor, String shareContent, UMImage shareMedia) {
        this.descriptor = descriptor;
        this.shareContent = shareContent;
        this.shareMedia = shareMedia;
    }
}

/* Stand-in for the Umeng social SDK (a sign-in and share service): the share platforms. */
package com.umeng.socialize.bean;

/** Platforms a share can go to. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

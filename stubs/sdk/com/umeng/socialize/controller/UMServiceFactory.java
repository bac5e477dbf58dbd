/* Stand-in for the Umeng social SDK (a sign-in and share service): gives the share service. */
package com.umeng.socialize.controller;

/** Factory of {@link UMSocialService}s, one per descriptor. */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}

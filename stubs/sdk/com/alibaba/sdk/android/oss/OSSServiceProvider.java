/* Stand-in for the old Alibaba OSS SDK (a storage server): the shared service. */
package com.alibaba.sdk.android.oss;

/** Holds the one {@link OSSService}. */
public class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}

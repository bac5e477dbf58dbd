/* Stand-in for the old Alibaba OSS SDK (a storage server): a bucket, by name. */
package com.alibaba.sdk.android.oss.storage;

/** A named bucket. */
public class OSSBucket {
    final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}

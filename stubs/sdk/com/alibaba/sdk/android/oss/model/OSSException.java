/* Stand-in for the old Alibaba OSS SDK (a storage server): a failed request. */
package com.alibaba.sdk.android.oss.model;

/** Why an upload failed. */
public class OSSException extends Exception {
    public OSSException(Throwable cause) {
        super(cause);
    }
}

/*
 * Stand-in for the old Alibaba OSS SDK (a storage server): objects are stored under the folder
 * named by the JVM system property oss.dir, else <app cache dir>/oss, else <java.io.tmpdir>/oss.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.File;

/** Gives buckets and objects; uploads are signed by the global token generator. */
public class OSSService {
    private Context context;
    private TokenGenerator tokenGenerator;

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String key) {
        String dir = System.getProperty("oss.dir");
        File store = dir != null ? new File(dir)
                : new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "oss");
        return new OSSFile(store, tokenGenerator, bucket, key);
    }
}

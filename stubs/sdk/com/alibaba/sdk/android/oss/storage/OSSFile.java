/*
 * Stand-in for the old Alibaba OSS SDK (a storage server): an upload copies the file's bytes to
 * <store>/<bucket>/<key>, where the store folder is chosen by OSSService.
 */
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** One object of a bucket. */
public class OSSFile {
    private final File store;
    private final TokenGenerator tokenGenerator;
    private final OSSBucket bucket;
    private final String key;
    private File source;
    private String contentType;

    public OSSFile(File store, TokenGenerator tokenGenerator, OSSBucket bucket, String key) {
        this.store = store;
        this.tokenGenerator = tokenGenerator;
        this.bucket = bucket;
        this.key = key;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        this.source = file;
        this.contentType = contentType;
    }

    /** Signs the PUT (any token is accepted), stores the bytes and reports on a background thread. */
    public void uploadInBackground(SaveCallback callback) {
        new Thread(() -> {
            if (tokenGenerator != null) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The token is computed and then dropped, and no request is sent. The real SDK
                // sends it as the authorization header of an HTTP PUT to the OSS server. Here the
                // upload is only a copy into a local folder.
                tokenGenerator.generateToken("PUT", "", contentType, format.format(new Date()), "",
                        "/" + bucket.name + "/" + key);
            }
            File target = new File(new File(store, bucket.name), key);
            int total = (int) source.length();
            try (InputStream in = new FileInputStream(source)) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress counts the bytes written to the local file, in steps of up to 8
                        // KB, not the bytes sent over the network.
                        callback.onProgress(key, done, total);
                    }
                }
            } catch (IOException e) {
                callback.onFailure(key, new OSSException(e));
                return;
            }
            callback.onSuccess(key);
        }, "oss-upload").start();
    }
}

/*
 * Forwards cloud upload callbacks to CurrentDetailActivity as handler messages, so the activity
 * reacts to progress, success and failure through its own handler. Each callback builds a fresh
 * Message and sends it at once.
 */
package unnamed;

import android.os.Message;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;

/**
 * 云服务上传结果的回调，结果通过Handler通知页面
 */
public class OssUploadCallback extends SaveCallback {

    final CurrentDetailActivity activity;

    public OssUploadCallback(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Codes sent to the activity handler: MESSAGE_UPLOAD_PHOTO is progress with arg1 bytes and
     * arg2 total, MESSAGE_SIGN is success, MESSAGE_FAIL is failure with no payload.
     */
    @Override
    public void onSuccess(String uploadKey) {
        Logger.i("http://img.cdn.example/" + uploadKey);
        Message message = new Message();
        // On success the message object carries the full image address, built by prefixing the
        // upload key, for the activity to use.
        message.what = CurrentDetailActivity.MESSAGE_SIGN;
        message.obj = "http://img.cdn.example/" + uploadKey;
        CurrentDetailActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public void onProgress(String uploadKey, int byteCount, int totalSize) {
        Message message = new Message();
        message.what = CurrentDetailActivity.MESSAGE_UPLOAD_PHOTO;
        // Example: 51,200 of 204,800 bytes arrives as arg1 51200 and arg2 204800.
        message.arg1 = byteCount;
        message.arg2 = totalSize;
        CurrentDetailActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public void onFailure(String uploadKey, OSSException exception) {
        // The stack trace is printed before the failure message is sent; the exception itself is
        // not passed to the activity.
        exception.printStackTrace();
        Message message = new Message();
        message.what = CurrentDetailActivity.MESSAGE_FAIL;
        CurrentDetailActivity.getHandler(activity).sendMessage(message);
        Logger.i(uploadKey);
    }
}

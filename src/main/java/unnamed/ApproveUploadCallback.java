/*
 * Serves as the OSS upload callback for one approval photo, picked out by its index. A success
 * stores the object path, behind a fixed URL prefix, in the driver's vp1, vp2 or vp3 field and
 * then calls the fragment's triggerUpload. Progress and failure are posted as messages to the
 * fragment's handler rather than changing views here.
 */
package unnamed;

import android.os.Message;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;

public class ApproveUploadCallback extends SaveCallback {
    final ApproveActivityFragment fragment;
    /**
     * Index 1, 2 or 3 picks the driver photo field to fill; any other value stores nothing.
     */
    final int index;

    public ApproveUploadCallback(ApproveActivityFragment activityFragment, int index) {
        this.fragment = activityFragment;
        this.index = index;
    }

    @Override
    public void onSuccess(String objectPath) {
        Logger.i("http://img.example/" + objectPath);
        switch (index) {
            case 1:
                ApproveActivityFragment.getDriver(fragment).setVp1("http://img.example/" + objectPath);
                break;
            case 2:
                ApproveActivityFragment.getDriver(fragment).setVp2("http://img.example/" + objectPath);
                break;
            case 3:
                ApproveActivityFragment.getDriver(fragment).setVp3("http://img.example/" + objectPath);
                break;
            default:
                break;
        }
        // Runs after every success whatever the index, so the fragment moves on even when nothing
        // was stored.
        ApproveActivityFragment.triggerUpload(fragment);
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
        // Progress goes through the handler as MESSAGE_UPLOAD_PHOTO, so the dialog is updated on the
        // handler's thread.
        Message msg = new Message();
        msg.what = ApproveActivityFragment.MESSAGE_UPLOAD_PHOTO;
        // byteCount and totalSize become arg1 and arg2, and the handler works out the percentage
        // from them.
        msg.arg1 = byteCount;
        msg.arg2 = totalSize;
        ApproveActivityFragment.getHandler(fragment).sendMessage(msg);
    }

    @Override
    public void onFailure(String objectKey, OSSException e) {
        e.printStackTrace();
        Logger.i(objectKey);
        // A failure goes through the handler as message 3, which closes the dialog and tells the
        // user; submitting again resumes with this photo.
        Message msg = new Message();
        msg.what = 3;
        ApproveActivityFragment.getHandler(fragment).sendMessage(msg);
    }
}

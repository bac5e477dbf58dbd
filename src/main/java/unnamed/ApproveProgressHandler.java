/*
 * Turns upload and submit events for the approve fragment into progress-dialog updates and API
 * calls, and runs on the thread whose Looper was current when it was built. Upload callbacks post
 * messages here. The register or edit request it starts gets ApproveRegisterCallback or
 * ApproveEditCallback, which reach the fragment through this handler's field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.AccountRequest;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;
import com.beldevex.driver.utils.ToastHelper;

/**
 * Message 1 reports upload progress; message 2 switches to a spinner and submits the driver;
 * message 3 reports a failed upload.
 */
public class ApproveProgressHandler extends Handler {
    final ApproveActivityFragment fragment;

    public ApproveProgressHandler(ApproveActivityFragment approveActivityFragment) {
        this.fragment = approveActivityFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ApproveActivityFragment.MESSAGE_UPLOAD_PHOTO) {
            // Computes bytes sent over total as a percentage: 512 of 2048 gives 0.25 * 100 = 25,
            // and the cast drops any fraction.
            int progress = (int) ((float) message.arg1 / (float) message.arg2 * 100);
            Logger.i(String.format("what:%d, progres:%d, total:%d,progress:%d", message.what, message.arg1, message.arg2, progress));
            ApproveActivityFragment.getProgressDialog(fragment).setProgress(progress);
        } else if (message.what == ApproveActivityFragment.MESSAGE_REGISTER) {
            // From here the dialog stops showing percentages, and the spinner stays until a reply
            // callback dismisses it.
            ApproveActivityFragment.getProgressDialog(fragment).setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // MODE_ADD registers with the entered phone and token; any other mode edits the existing
            // driver.
            if (ApproveActivityFragment.getMode(fragment) == ApproveActivityFragment.MODE_ADD) {
                ApproveActivityFragment.getDriver(fragment).setMobile(ApproveActivityFragment.getPhone(fragment));
                fragment.addApiCall(AccountRequest.register(fragment.getActivity(), ApproveActivityFragment.getDriver(fragment), ApproveActivityFragment.getToken(fragment), new ApproveRegisterCallback(this)));
            } else {
                fragment.addApiCall(AccountRequest.editDirver(fragment.getActivity(), ApproveActivityFragment.getDriver(fragment), new ApproveEditCallback(this)));
            }
        } else if (message.what == 3) {
            ApproveActivityFragment.getProgressDialog(fragment).dismiss();
            ToastHelper.ShowToast("上传失败，请重试", fragment.getActivity());
        }
    }
}

/*
 * Routes upload messages for the current detail activity. Progress messages move the progress
 * dialog's bar, a failure shows a toast and dismisses the dialog, and the sign message starts the
 * finish-goods request, whose result goes to CurrentDetailFinishCallback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.utils.ToastHelper;

public class CurrentDetailHandler extends Handler {

    final CurrentDetailActivity currentDetailActivity;

    public CurrentDetailHandler(CurrentDetailActivity currentDetailActivity) {
        this.currentDetailActivity = currentDetailActivity;
    }

    /**
     * The what codes are: MESSAGE_UPLOAD_PHOTO is upload progress, MESSAGE_FAIL is upload failure, and
     * MESSAGE_SIGN means the upload is done and the goods are finished.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CurrentDetailActivity.MESSAGE_UPLOAD_PHOTO) {
            int progress;
            // arg1 is the amount done and arg2 the total, so 3 of 4 gives 0.75 × 100 = 75. With
            // arg2 at 0 the float division yields NaN or infinity, which the cast turns into 0 or
            // an int limit.
            progress = (int) (((float) msg.arg1 / (float) msg.arg2) * 100);
            Logger.i(String.format("what:%d, progres:%d, total:%d,progress:%d", msg.what, msg.arg1, msg.arg2, progress));
            CurrentDetailActivity.getProgressDialog(currentDetailActivity).setProgress(progress);
        } else if (msg.what == CurrentDetailActivity.MESSAGE_FAIL) {
            ToastHelper.ShowToast("上传失败，请重试", currentDetailActivity.mContext);
            if (CurrentDetailActivity.getProgressDialog(currentDetailActivity) != null) {
                CurrentDetailActivity.getProgressDialog(currentDetailActivity).dismiss();
            }
        } else if (msg.what == CurrentDetailActivity.MESSAGE_SIGN) {
            // The dialog becomes a spinner while the finish request runs.
            // CurrentDetailFinishCallback dismisses it.
            CurrentDetailActivity.getProgressDialog(currentDetailActivity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // msg.obj must be a String, or the cast throws ClassCastException.
            currentDetailActivity.addApiCall(GoodsRequest.finishGoods(currentDetailActivity.mContext, CurrentDetailActivity.getGoodsBean(currentDetailActivity).get_id(), (String) msg.obj, new CurrentDetailFinishCallback(this)));
        }
    }
}

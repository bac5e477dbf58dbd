/*
 * Receives the result of a feedback submission. Both paths close the progress dialog first.
 * Success then shows a fixed notice and finishes the screen. Failure shows the server's message
 * and leaves the screen open, so the user can submit again.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.FeedBackActivity;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class FeedBackSubmitCallback implements ApiCallBack {

    final FeedBackActivity activity;

    public FeedBackSubmitCallback(FeedBackActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        activity.dismissProgressDialog();
        ToastHelper.ShowToast("反馈已提交", activity.mContext);
        activity.finish();
    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        activity.dismissProgressDialog();
        ToastHelper.ShowToast(message, activity.mContext);
    }
}

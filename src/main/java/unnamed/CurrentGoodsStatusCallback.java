/*
 * Drives the phone status poll for the current goods. Status 1 schedules another request five
 * seconds later through a poll task. Any other status dismisses the loading dialog, if any, and
 * calls CurrentGoodsIntentServer.start. A failure does the same and also toasts the error.
 */
package unnamed;

import android.os.Handler;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.CurrentGoodsIntentServer;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class CurrentGoodsStatusCallback implements ApiCallBack {
    final MainCurrentGoodsFragment fragment;

    public CurrentGoodsStatusCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        if (jsonObject.getInt("status") == 1) {
            // new Handler() binds to the calling thread's looper, so this needs a looper thread.
            // Example: replies of 1, 1, then 0 give two more requests, each 5000 ms after the
            // previous reply.
            new Handler().postDelayed(new CurrentGoodsPhoneStatusPollTask(this), 5000);
        } else {
            if (MainCurrentGoodsFragment.getPhoneLoadingDialog(fragment) != null) {
                MainCurrentGoodsFragment.getPhoneLoadingDialog(fragment).dismiss();
            }
            CurrentGoodsIntentServer.start(fragment.getActivity());
        }
    }

    @Override
    public void onFail(int errorType, String error, JSONObject jsonObject) throws Exception {
        // A failed poll ends the wait as any other status does, and shows the message.
        if (MainCurrentGoodsFragment.getPhoneLoadingDialog(fragment) != null) {
            MainCurrentGoodsFragment.getPhoneLoadingDialog(fragment).dismiss();
        }
        CurrentGoodsIntentServer.start(fragment.getActivity());
        ToastHelper.ShowToast(error, fragment.getActivity());
    }
}

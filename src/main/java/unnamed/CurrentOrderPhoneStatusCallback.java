/*
 * Polls the phone status for the order being submitted. A status of 1 posts a
 * CurrentOrderPhoneStatusPollTask to run five seconds later. Any other status only closes the
 * loading dialog if the fragment has one.
 */
package unnamed;

import android.os.Handler;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class CurrentOrderPhoneStatusCallback implements ApiCallBack {
    final CurrentOrderSubmitFragment fragment;


    public CurrentOrderPhoneStatusCallback(CurrentOrderSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        if (jsonObject.getInt("status") == 1) {
            // The poll repeats while each reply stays at 1. The first other status or failure
            // stops it, since nothing more is scheduled then.
            new Handler().postDelayed(new CurrentOrderPhoneStatusPollTask(this), 5000);
        } else {
            if (CurrentOrderSubmitFragment.getPhoneLoadingDialog(fragment) != null) {
                CurrentOrderSubmitFragment.getPhoneLoadingDialog(fragment).dismiss();
            }
        }
    }

    @Override
    public void onFail(int errorType, String error, JSONObject jsonObject) throws Exception {
        // A failed poll ends the wait too, and shows the message.
        if (CurrentOrderSubmitFragment.getPhoneLoadingDialog(fragment) != null) {
            CurrentOrderSubmitFragment.getPhoneLoadingDialog(fragment).dismiss();
        }
        ToastHelper.ShowToast(error, fragment.getActivity());
    }
}

/*
 * Handles the phone-contact reply for the current order. A non-empty call session is stored as the
 * fragment's call id and a status request follows, with the loading dialog left up. An empty
 * session closes the dialog and toasts the server's reason when one is given.
 */
package unnamed;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

class CurrentOrderPhoneCallback implements ApiCallBack {
    final CurrentOrderPhoneButtonCallback callback;

    CurrentOrderPhoneCallback(CurrentOrderPhoneButtonCallback phoneButtonCallback) {
        this.callback = phoneButtonCallback;
    }

    @Override
    public void onSuccess(JSONObject content, String message) throws Exception {
        // getJSONObject and getString throw if the reply lacks call or session, and the method
        // then exits before the dialog is touched.
        CurrentOrderSubmitFragment.setCallId(callback.fragment, content.getJSONObject("call").getString("session"));
        if (!TextUtils.isEmpty(CurrentOrderSubmitFragment.getCallId(callback.fragment))) {
            CurrentOrderSubmitFragment.requestPhoneStatusFor(callback.fragment);
        } else {
            if (CurrentOrderSubmitFragment.getPhoneLoadingDialog(callback.fragment) != null) {
                CurrentOrderSubmitFragment.getPhoneLoadingDialog(callback.fragment).dismiss();
            }
            // optString returns an empty string when reason is absent, so in that case no toast is
            // shown.
            if (!TextUtils.isEmpty(content.getJSONObject("call").optString("reason"))) {
                ToastHelper.ShowToast(content.getJSONObject("call").getString("reason"), callback.fragment.getActivity());
            }
        }
    }

    @Override
    public void onFail(int apiCode, String msg, JSONObject data) throws Exception {
        // A failure (with no data on a network error) closes the loading dialog and shows the
        // message.
        Logger.i(String.valueOf(data));
        CurrentOrderSubmitFragment.getPhoneLoadingDialog(callback.fragment).dismiss();
        ToastHelper.ShowToast(msg, callback.fragment.getActivity());
    }
}

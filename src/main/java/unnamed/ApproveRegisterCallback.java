/*
 * Receives the reply to the registration request that ApproveProgressHandler sends in add mode. On
 * success it stores the returned token, starts the phone-info upload service, opens MainActivity,
 * toasts the message and finishes the approve screen with RESULT_OK. On failure it dismisses the
 * progress dialog and toasts the error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.UploadPhoneInfoIntentServer;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

class ApproveRegisterCallback implements ApiCallBack {
    final ApproveProgressHandler handler;

    ApproveRegisterCallback(ApproveProgressHandler approveProgressHandler) {
        this.handler = approveProgressHandler;
    }

    @Override
    public void onSuccess(JSONObject content, String message) throws Exception {
        ApproveActivityFragment.getProgressDialog(handler.fragment).dismiss();
        Logger.i(content.toString());
        // getString throws if the reply has no token. The dialog is already dismissed by then, and
        // nothing after this line runs.
        AccountHelper.saveToken(content.getString("token"));
        UploadPhoneInfoIntentServer.start(handler.fragment.getActivity());
        Intent intent = new Intent(handler.fragment.getActivity(), MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handler.fragment.startActivity(intent);
        ToastHelper.ShowToast(message, handler.fragment.getActivity());
        handler.fragment.getActivity().setResult(Activity.RESULT_OK);
        handler.fragment.getActivity().finish();
    }

    @Override
    public void onFail(int apiCode, String msg, JSONObject data) throws Exception {
        ApproveActivityFragment.getProgressDialog(handler.fragment).dismiss();
        ToastHelper.ShowToast(msg, handler.fragment.getActivity());
    }
}

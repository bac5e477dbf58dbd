/*
 * Receives the reply to the driver edit request that ApproveProgressHandler sends, and reaches the
 * fragment through that handler's field. Both outcomes dismiss the fragment's progress dialog
 * first, because the request is over either way. On failure the error message is toasted and the
 * form stays open.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

class ApproveEditCallback implements ApiCallBack {
    final ApproveProgressHandler handler;

    ApproveEditCallback(ApproveProgressHandler approveProgressHandler) {

        this.handler = approveProgressHandler;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        ApproveActivityFragment.getProgressDialog(handler.fragment).dismiss();
        // The reply data is only logged; nothing from it is stored.
        Logger.i(data.toString());
        // Starts the driver info service, then shows the server message and closes the screen
        // without setting a result.
        DriverInfoIntentServer.start(handler.fragment.getActivity());
        ToastHelper.ShowToast(message, handler.fragment.getActivity());
        handler.fragment.getActivity().finish();
    }

    @Override
    public void onFail(int apiCode, String msg, JSONObject data) throws Exception {
        ApproveActivityFragment.getProgressDialog(handler.fragment).dismiss();
        ToastHelper.ShowToast(msg, handler.fragment.getActivity());
    }
}

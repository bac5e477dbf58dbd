/*
 * Receives the reply to the snag dismiss request and only logs whether it succeeded or failed.
 * Neither outcome changes the dialog or any other state.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.dialog.SnagDialog;

import org.json.JSONObject;

public class SnagDismissApiCallback implements ApiCallBack {
    final SnagDialog dialog;

    public SnagDismissApiCallback(SnagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        Logger.i("Dismiss onSuccess");
    }

    @Override
    public void onFail(int apiCode, String msg, JSONObject data) throws Exception {
        Logger.i("Dismiss onFail");
    }
}

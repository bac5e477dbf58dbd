/*
 * Callback for the request made by UploadPhoneInfoIntentServer. Both handlers are empty, so a
 * successful response and a failure alike are dropped without any action or message.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.UploadPhoneInfoIntentServer;

import org.json.JSONObject;

public class UploadPhoneInfoCallback implements ApiCallBack {

    final UploadPhoneInfoIntentServer uploadIntentServer;

    public UploadPhoneInfoCallback(UploadPhoneInfoIntentServer uploadIntentServer) {
        this.uploadIntentServer = uploadIntentServer;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {

    }

    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {

    }

}

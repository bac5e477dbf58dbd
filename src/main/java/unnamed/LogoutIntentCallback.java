/*
 * Callback for a request made by LogoutIntentServer. Both handlers are empty, so neither a
 * response nor a failure leads to any action here.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.LogoutIntentServer;

import org.json.JSONObject;

public class LogoutIntentCallback implements ApiCallBack {

    final LogoutIntentServer logoutIntentServer;

    public LogoutIntentCallback(LogoutIntentServer logoutIntentServer) {
        this.logoutIntentServer = logoutIntentServer;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {

    }

    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {

    }
}

/*
 * Refreshes the stored notification list. When the response has a "list" field, its raw string is
 * saved through CommonHelper and a NotificationListRefreshEvent is posted. A response without that
 * field, or a failure, changes nothing.
 */
package unnamed;

import com.beldevex.driver.event.NotificationListRefreshEvent;
import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.NotificationListRefreshIntentServer;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class NotificationListRefreshCallback implements ApiCallBack {

    final NotificationListRefreshIntentServer refreshIntentServer;

    public NotificationListRefreshCallback(NotificationListRefreshIntentServer refreshIntentServer) {
        this.refreshIntentServer = refreshIntentServer;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        if (response.has("list")) {
            CommonHelper.saveNotificationList(response.getString("list"));
            // The event goes out only after the save call returns, and it carries no data of its
            // own.
            EventBus.getDefault().post(new NotificationListRefreshEvent());
        }
    }

    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {

    }
}

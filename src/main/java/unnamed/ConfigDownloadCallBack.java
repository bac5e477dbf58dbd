/*
 * API callback for the config download. On success, a response with a "config" field has that
 * string saved through ConfigHelper and logged, then a ConfigDownloadSuccessEvent is posted on the
 * default EventBus.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.event.ConfigDownloadSuccessEvent;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.ConfigDowloadIntentServer;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ConfigDownloadCallBack implements ApiCallBack {

	final ConfigDowloadIntentServer server;
	
	public ConfigDownloadCallBack(ConfigDowloadIntentServer server) {
		this.server = server;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		// A response without "config" is accepted quietly: nothing is saved and no event is
		// posted.
		if (json.has("config")) {
			ConfigHelper.SaveConfigBean(json.getString("config"));
			Logger.i("config dowload success!");
			EventBus.getDefault().post(new ConfigDownloadSuccessEvent());
		}
	}

	/**
	 * Failure does nothing, so whatever config was saved before is left as it was.
	 */
	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		
	}

}

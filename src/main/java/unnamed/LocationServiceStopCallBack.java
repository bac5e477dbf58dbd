/*
 * API callback that stops the location service reached through the listener it holds, whether the
 * request succeeds or fails, so the service ends after this request either way.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.LocationService;

import org.json.JSONObject;

public class LocationServiceStopCallBack implements ApiCallBack {

	final LocationService.LocationListener listener;
	public LocationServiceStopCallBack(LocationService.LocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		listener.service.stopSelf();
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		listener.service.stopSelf();
	}

}

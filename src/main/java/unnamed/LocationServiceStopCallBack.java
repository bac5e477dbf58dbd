package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.LocationService;

import org.json.JSONObject;

public class LocationServiceStopCallBack implements ApiCallBack {

	final LocationService.LocationListener binder;
	public LocationServiceStopCallBack(LocationService.LocationListener binder) {
		this.binder = binder;
	}

	/**
	 * The service stops whether the request succeeds or fails.
	 */
	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		binder.service.stopSelf();
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		binder.service.stopSelf();
	}

}

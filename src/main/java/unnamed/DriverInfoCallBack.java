/*
 * API callback for the driver profile. On success with a "driver" field, it parses that field into
 * a DriverBean, saves it as the current user through AccountHelper and posts a
 * DriverInfoDowloadSuccessEvent. A missing field or a null parse result changes nothing and posts
 * no event; failures are ignored.
 */
package unnamed;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.event.DriverInfoDowloadSuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class DriverInfoCallBack implements ApiCallBack {

	final DriverInfoIntentServer server;
	
	public DriverInfoCallBack(DriverInfoIntentServer server) {
		this.server = server;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		if(json.has("driver")) {
			DriverBean bean = GsonConverUtil.jsonToBean(json.getString("driver"), DriverBean.class);
			if(bean != null) {
				AccountHelper.saveUser(bean);
				EventBus.getDefault().post(new DriverInfoDowloadSuccessEvent());
			}
		}
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		
	}

}

/*
 * API callback tied to a contact intent service whose success and failure handlers both do
 * nothing, so the request's response is discarded.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.ContactIntentServer;

import org.json.JSONObject;

public class ContactCallBack implements ApiCallBack {

	final ContactIntentServer server; 
	
	public ContactCallBack(ContactIntentServer server) {
		this.server = server;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		
	}

}

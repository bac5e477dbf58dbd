/*
 * Runnable that passes a stored JSON result and message to onSuccess of the callback returned by
 * BaseCallBack.getCallBack; an Exception thrown there is printed and not rethrown.
 */
package unnamed;

import com.beldevex.driver.http.BaseCallBack;

import org.json.JSONObject;

public class CallBackSuccessRunnable implements Runnable {

	final BaseCallBack callBack;
	final JSONObject json;
	final String message;
	
	public CallBackSuccessRunnable(BaseCallBack callBack, JSONObject json, String message) {
		this.callBack = callBack;
		this.json = json;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			BaseCallBack.getCallBack(callBack).onSuccess(json, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Runnable that hands a stored failure code, message and JSON object to the callback returned by
 * BaseCallBack.getCallBack; an Exception thrown by onFail is printed, so it does not propagate out
 * of run.
 */
package unnamed;

import com.beldevex.driver.http.BaseCallBack;

import org.json.JSONObject;

public class CallBackFailWithJsonRunnable implements Runnable {

	final BaseCallBack callBack;
	final int code;
	final String message;
	final JSONObject json;
	
	public CallBackFailWithJsonRunnable(BaseCallBack callBack, int code, String message, JSONObject json) {
		this.callBack = callBack;
		this.code = code;
		this.message = message;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			BaseCallBack.getCallBack(callBack).onFail(code,
					message, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

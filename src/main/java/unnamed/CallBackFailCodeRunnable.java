/*
 * Runnable that hands a stored failure code and message, with no JSON, to the callback returned by
 * BaseCallBack.getCallBack; an Exception thrown by onFail is printed, not rethrown.
 */
package unnamed;

import com.beldevex.driver.http.BaseCallBack;

public class CallBackFailCodeRunnable implements Runnable {

	final BaseCallBack callBack;
	final int code;
	final String message;
	
	public CallBackFailCodeRunnable(BaseCallBack callBack, int code, String message) {
		this.callBack = callBack;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			BaseCallBack.getCallBack(callBack).onFail(code,
					message, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

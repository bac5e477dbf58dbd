package unnamed;

import com.beldevex.driver.http.BaseCallBack;

public class CallBackFailRunnable implements Runnable {

	final BaseCallBack callBack;
	final String message;
	
	public CallBackFailRunnable(BaseCallBack callBack, String message) {
		this.callBack = callBack;
		this.message = message;
	}

	@Override
	public void run() {
		// Reports a failure with code -1 and no JSON; exceptions from the callback are printed,
		// not rethrown.
		try {
			BaseCallBack.getCallBack(callBack).onFail(-1,
					message, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

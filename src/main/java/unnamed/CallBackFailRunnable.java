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
		// Reports a failure with STATUS_UNKNOWN_ERROR and no JSON; exceptions from the callback are printed,
		// not rethrown.
		try {
			BaseCallBack.getCallBack(callBack).onFail(BaseCallBack.STATUS_UNKNOWN_ERROR,
					message, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Phone state listener held by a phone status receiver. It logs each change to idle or off-hook.
 * On ringing it posts a PhoneStatusEvent on the default EventBus and then logs the incoming
 * number. Other states are ignored.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.event.PhoneStatusEvent;
import com.beldevex.driver.receiver.phoneStatusReceiver;

import de.greenrobot.event.EventBus;

public class PhoneCallStateListener extends PhoneStateListener {

	final phoneStatusReceiver receiver;
	
	public PhoneCallStateListener(phoneStatusReceiver receiver) {
		this.receiver = receiver;
	}

	/* 电话状态已经改变 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			Logger.i("挂断");
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Logger.i("接听");
			break;
		/* 等待接通电话的状态 */
		case TelephonyManager.CALL_STATE_RINGING:
			EventBus.getDefault().post(new PhoneStatusEvent());
			Logger.i("响铃:来电号码" + incomingNumber);
			break;
		default:
			break;
		}
	}

}

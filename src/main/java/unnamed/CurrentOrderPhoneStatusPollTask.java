package unnamed;

import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;

/**
 * Delayed step of the phone status polling loop; it requests the status for the same fragment
 * again.
 */
class CurrentOrderPhoneStatusPollTask implements Runnable {
    final CurrentOrderPhoneStatusCallback callback;

    CurrentOrderPhoneStatusPollTask(CurrentOrderPhoneStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CurrentOrderSubmitFragment.requestPhoneStatusFor(callback.fragment);
    }
}

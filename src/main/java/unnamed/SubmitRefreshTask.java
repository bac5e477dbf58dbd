package unnamed;

import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;

/**
 * Delayed step of the submit polling loop; it requests the phone status for the same fragment
 * again.
 */
class SubmitRefreshTask implements Runnable {
    final CurrentOrderSubmitCallback callback;

    SubmitRefreshTask(CurrentOrderSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CurrentOrderSubmitFragment.requestPhoneStatusFor(callback.fragment);
    }
}

/*
 * Runnable posted with a delay by the status callback. Running it sends the next phone status
 * request for the same fragment.
 */
package unnamed;

import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;

class CurrentGoodsPhoneStatusPollTask implements Runnable {
    final CurrentGoodsStatusCallback owner;

    CurrentGoodsPhoneStatusPollTask(CurrentGoodsStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainCurrentGoodsFragment.callRequestPhoneStatus(owner.fragment);
    }
}

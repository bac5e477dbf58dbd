package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;

/**
 * Confirm handler for switching the driver on or off duty: the positive button sends the switch.
 */
public class ToggleStatusCallback extends MaterialDialog.ButtonCallback {

    final MainCurrentGoodsFragment fragment;

    public ToggleStatusCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        MainCurrentGoodsFragment.callSwitchDriverStatus(fragment);
    }
}

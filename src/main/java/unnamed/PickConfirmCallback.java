package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;

/**
 * Confirm handler for "goods picked up": the positive button signs the pickup at the site index
 * fixed at construction.
 */
public class PickConfirmCallback extends MaterialDialog.ButtonCallback {

    final CurrentDetailActivity activity;
    final int index;

    public PickConfirmCallback(CurrentDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        CurrentDetailActivity.requestPickGoods(activity, index);
    }
}

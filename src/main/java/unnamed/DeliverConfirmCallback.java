package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;

/**
 * Confirm handler for "goods delivered": the positive button signs the delivery at the site index
 * fixed at construction.
 */
public class DeliverConfirmCallback extends MaterialDialog.ButtonCallback {

    final CurrentDetailActivity activity;
    final int index;

    public DeliverConfirmCallback(CurrentDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        CurrentDetailActivity.requestSendGoods(activity, index);
    }
}

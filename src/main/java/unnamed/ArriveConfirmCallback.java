package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;

/**
 * Confirm handler for "arrived at the pickup point": the positive button reports the arrival for
 * the current goods.
 */
public class ArriveConfirmCallback extends MaterialDialog.ButtonCallback {

    final MainCurrentGoodsFragment fragment;

    public ArriveConfirmCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        MainCurrentGoodsFragment.callStartGoods(fragment);
    }
}

/*
 * Button callback for the unbind confirmation dialog, in which only the positive button acts, by
 * starting the unbind on the bank card detail activity.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.activity.BankCardDetailActivity;

public class BankCardDetailUnbindDialogCallback extends MaterialDialog.ButtonCallback{


    final BankCardDetailActivity bankCardDetailActivity;

    public BankCardDetailUnbindDialogCallback(BankCardDetailActivity bankCardDetailActivity) {
        this.bankCardDetailActivity = bankCardDetailActivity;
    }

    /**
     * Other button presses fall to the base class, so only confirming starts an unbind.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        BankCardDetailActivity.unbind(bankCardDetailActivity);
    }
}

/*
 * Handles a pick in the bank list dialog of the add-bank-card screen by storing the chosen
 * position on the activity and showing the picked label in its bank name view.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.activity.AddBankCardActivity;

public class AddBankCardBankListener implements MaterialDialog.ListCallbackSingleChoice{

    final AddBankCardActivity addBankCardActivity;

    public AddBankCardBankListener(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivity = addBankCardActivity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        AddBankCardActivity.setBankIndex(addBankCardActivity, which);
        AddBankCardActivity.getBankNameView(addBankCardActivity).setText(text);
        // Returning true accepts the choice.
        return true;
    }
}

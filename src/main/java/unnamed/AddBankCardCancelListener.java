/*
 * Click handler for the add-bank-card screen that closes it by calling finish, with no result set
 * and nothing saved.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.AddBankCardActivity;

public class AddBankCardCancelListener implements View.OnClickListener {

    final AddBankCardActivity addBankCardActivity;

    public AddBankCardCancelListener(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivity = addBankCardActivity;
    }

    @Override
    public void onClick(View v) {
        addBankCardActivity.finish();
    }
}

/*
 * Click handler that closes the bank card detail screen by calling finish on the activity given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.BankCardDetailActivity;

public class BankCardDetailCloseListener implements View.OnClickListener {

    final BankCardDetailActivity bankCardDetailActivity;

    public BankCardDetailCloseListener(BankCardDetailActivity bankCardDetailActivity) {
        this.bankCardDetailActivity = bankCardDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // No result or event goes out before it closes.
        bankCardDetailActivity.finish();
    }
}

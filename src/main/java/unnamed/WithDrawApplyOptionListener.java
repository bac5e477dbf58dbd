/*
 * Click handler for one bank-card row that marks that card as the chosen one for the withdrawal.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawApplyActivity;

public class WithDrawApplyOptionListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    final int position;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplyOptionListener(WithDrawApplyActivity act, int pos) {
        activity = act;
        position = pos;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // The position is the one fixed when the listener was created for the row, not one read
        // from the clicked view.
        WithDrawApplyActivity.selectBankCardFor(activity, position);
    }
    //endregion
}

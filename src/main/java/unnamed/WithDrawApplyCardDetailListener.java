/*
 * Click handler for one bank-card row that opens BankCardDetailActivity with the card at its fixed
 * position.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.ui.activity.BankCardDetailActivity;
import com.beldevex.driver.ui.activity.WithDrawApplyActivity;

public class WithDrawApplyCardDetailListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    /**
     * Row index bound at construction; it indexes the activity's stored card list.
     */
    final int position;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplyCardDetailListener(WithDrawApplyActivity act, int pos) {
        activity = act;
        position = pos;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // The card is looked up at click time, so an index past the end of the current list
        // throws. The cast is needed because the list's element type is not BankCardBean.
        BankCardDetailActivity.open(activity.mContext, (BankCardBean) WithDrawApplyActivity.getBankCards(activity).get(position));
    }
    //endregion
}

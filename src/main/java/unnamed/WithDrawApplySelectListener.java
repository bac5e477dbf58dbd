package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawApplyActivity;

/**
 * Same selection as the option listener, bound to a different view; both pass the fixed position.
 */
public class WithDrawApplySelectListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    final int position;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplySelectListener(WithDrawApplyActivity act, int pos) {
        activity = act;
        position = pos;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        WithDrawApplyActivity.selectBankCardFor(activity, position);
    }
    //endregion
}

/*
 * Adapter item listener that opens the withdrawal detail screen for the tapped row of the history
 * list.
 */
package unnamed;

import com.beldevex.driver.adapter.WithDrawHistoryAdapter;
import com.beldevex.driver.ui.activity.WithDrawHistoryActivity;
import com.beldevex.driver.ui.activity.WithDrawHistoryDetailActivity;

public class WithDrawHistoryItemClickListener implements WithDrawHistoryAdapter.Listener {
    //region [---------------field-------------------]
    final WithDrawHistoryActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawHistoryItemClickListener(WithDrawHistoryActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onclick(int index) {
        // The index from the adapter is used directly on its entities list, so it must be within
        // that list's current size.
        WithDrawHistoryDetailActivity.open(activity.mContext, WithDrawHistoryActivity.getAdapter(activity).entities.get(index));
    }
    //endregion
}

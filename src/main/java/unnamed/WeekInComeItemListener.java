/*
 * Reacts to actions in the weekly income list. A row tap opens the goods list screen with that
 * week's goods list serialized to JSON as an extra. The withdraw action opens the withdraw form
 * for the row when it is withdrawable, or else toasts a fixed message.
 */
package unnamed;

import android.content.Intent;

import com.beldevex.driver.adapter.WeekInComeAdapter;
import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.ui.activity.GoodsListActitivty;
import com.beldevex.driver.ui.activity.WithDrawApplyActivity;
import com.beldevex.driver.ui.fragment.MainInComeFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

public class WeekInComeItemListener implements WeekInComeAdapter.Listener {
    final MainInComeFragment fragment;

    public WeekInComeItemListener(MainInComeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onclick(int position) {
        Intent i = new Intent(fragment.getActivity(),
                GoodsListActitivty.class);
        // The whole list travels as a single JSON string under the extras_ids key.
        i.putExtra("extras_ids",
                GsonConverUtil.objectToJson(MainInComeFragment.getAdapter(fragment).entities.get
                        (position).goodsList));
        fragment.startActivity(i);
    }

    @Override
    public void withDraw(int position) {
        WeekInComeListBean entity =
                MainInComeFragment.getAdapter(fragment).entities.get(position);
        if (entity.withdrawable) {
            WithDrawApplyActivity.open(fragment.getActivity(), entity);
        } else {
            ToastHelper.ShowToast("不能提现，还未到提现时间", fragment.getActivity());
        }
    }
}

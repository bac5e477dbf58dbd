/*
 * Receives the order detail response for OrderDtailActivity, stores the parsed goods on the
 * activity and shows them through a freshly built OrderDetailFragment. On failure it only ends the
 * loading state and shows the server message.
 */
package unnamed;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class OrderDetailLoadCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final OrderDtailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderDetailLoadCallback(OrderDtailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        // The indicator is hidden before parsing, so a missing "goods" key still takes the screen
        // out of its loading state.
        activity.hideLoading();
        OrderDtailActivity.setGoodsBean(activity, GsonConverUtil.jsonToBean(response.getString("goods"), GoodsBean.class));
        // The bean is read back from the activity, so the fragment gets exactly what was just
        // stored. replace drops any fragment already in fragmentArea, and commit only schedules
        // the change.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea, OrderDetailFragment.newInstance(OrderDtailActivity.getGoodsBean(activity))).commit();
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        activity.hideLoading();
        ToastHelper.ShowToast(msg, activity.mContext);
    }
    //endregion
}

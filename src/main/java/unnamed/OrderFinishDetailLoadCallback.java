package unnamed;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

/**
 * Loads a finished order's goods, shows them in the shared detail fragment and then fills in this
 * screen's own fields.
 */
public class OrderFinishDetailLoadCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public OrderFinishDetailLoadCallback(OrderFinishDetailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        activity.hideLoading();
        // The bean is stored first; both the fragment below and callHideHeadButtons read it
        // through the getter.
        OrderFinishDetailActivity.setGoodsBean(activity, GsonConverUtil.jsonToBean(response.getString("goods"), GoodsBean.class));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea, OrderDetailFragment.newInstance(OrderFinishDetailActivity.getGoodsBean(activity))).commit();
        // This runs after the fragment transaction is committed, but commit is asynchronous, so
        // the fragment may not be attached yet.
        OrderFinishDetailActivity.callHideHeadButtons(activity);
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        activity.hideLoading();
        ToastHelper.ShowToast(msg, activity.mContext);
    }
    //endregion
}

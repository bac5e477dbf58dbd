/*
 * Handles the first page of finished goods. It hides the loading indicator, appends each parsed
 * bean at the end of the adapter, then decides whether paging goes on. A short page disables
 * load-more. A full page inflates a footer view, stores it on the activity, hands it to the
 * adapter and enables load-more, so MyFinishGoodsLoadMoreListener can ask for later pages. Failure
 * only hides the loading indicator.
 */
package unnamed;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

public class MyFinishGoodsLoadCallback implements ApiCallBack {

    final MyFinishGoodsActivity activity;

    public MyFinishGoodsLoadCallback(MyFinishGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        if (activity.isShowLoading()) {
            activity.hideLoading();
        }

        List<GoodsBean> beans = GsonConverUtil.jsonToBeanList(data.getString("goods"), GoodsBean.class);
        for (int i = 0; i < beans.size(); i++) {
            MyFinishGoodsActivity.getAdapter(activity).insert(MyFinishGoodsActivity.getAdapter(activity).entities,beans.get(i),MyFinishGoodsActivity.getAdapter(activity).getAdapterItemCount());
        }
        // Example: with a page size of 10, 7 beans disable load-more and 10 beans enable it; an
        // empty page also disables it.
        if (beans.size() < MyFinishGoodsActivity.getPageSize(activity)) {
            MyFinishGoodsActivity.getRecyclerView(activity).disableLoadmore();
        } else {
            // A full page installs the load-more footer view before enabling load-more.
            MyFinishGoodsActivity.setLoadMoreView(activity, activity.getLayoutInflater().inflate(R.layout.stick_header_item, null));
            MyFinishGoodsActivity.getAdapter(activity).setCustomLoadMoreView(MyFinishGoodsActivity.getLoadMoreView(activity));
            MyFinishGoodsActivity.getRecyclerView(activity).enableLoadmore();
        }

    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        if (activity.isShowLoading()) {
            activity.hideLoading();
        }
    }
}

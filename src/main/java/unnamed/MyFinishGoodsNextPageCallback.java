/*
 * Handles each later page of finished goods. The parsed beans are appended after the existing
 * rows. A page shorter than the page size hides the footer that MyFinishGoodsLoadCallback stored
 * after a full first page, and disables load-more, which ends paging. A failed request also
 * disables load-more but leaves the footer as it is.
 */
package unnamed;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

public class MyFinishGoodsNextPageCallback implements ApiCallBack {
    final MyFinishGoodsActivity activity;

    public MyFinishGoodsNextPageCallback(MyFinishGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        List<GoodsBean> beans = GsonConverUtil.jsonToBeanList(data.getString("goods"), GoodsBean.class);
        for (int i = 0; i < beans.size(); i++) {
            MyFinishGoodsActivity.getAdapter(activity).insert(MyFinishGoodsActivity.getAdapter(activity).entities,beans.get(i),MyFinishGoodsActivity.getAdapter(activity).getAdapterItemCount());
        }
        // Example: with a page size of 10, 4 returned beans hide the footer and stop paging, while
        // exactly 10 leave load-more on for another request.
        if (beans == null || beans.size() < MyFinishGoodsActivity.getPageSize(activity)) {
            Logger.i("  recyclerView.disableLoadmore()");
            MyFinishGoodsActivity.getLoadMoreView(activity).setVisibility(View.GONE);
            MyFinishGoodsActivity.getRecyclerView(activity).disableLoadmore();
        }
    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        MyFinishGoodsActivity.getRecyclerView(activity).disableLoadmore();
    }
}

/*
 * Fills the goods list from a load request. On either result the loading indicator is hidden if it
 * is showing. Success parses the "goods" array and appends each bean to the activity's adapter,
 * and failure shows the server message.
 */
package unnamed;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.GoodsListActitivty;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载货源列表请求
 */
public class GoodsListLoadCallback implements ApiCallBack {

    final GoodsListActitivty activity;

    public GoodsListLoadCallback(GoodsListActitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        if (activity.isShowLoading()) {
            activity.hideLoading();
        }

        List<GoodsBean> beans = GsonConverUtil.jsonToBeanList(data.getString("goods"), GoodsBean.class);
        // Each bean is inserted at the adapter's current item count, so rows land after the
        // existing ones in server order; an empty array adds nothing.
        for (int i = 0; i < beans.size(); i++) {
            GoodsListActitivty.getAdapter(activity).insert(GoodsListActitivty.getAdapter(activity).entities,beans.get(i),GoodsListActitivty.getAdapter(activity).getAdapterItemCount());
        }

    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        if (activity.isShowLoading()) {
            activity.hideLoading();
        }
        ToastHelper.ShowToast(message, activity.mContext);
    }
}

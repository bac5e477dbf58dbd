/*
 * Fills the fragment's goods list from a response. Loading is hidden if shown, and the goods array
 * is parsed and set as the adapter's entries. The empty view is then shown or hidden by the
 * adapter's item count. A failure hides loading and shows the empty view.
 */
package unnamed;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainMyGoodsFragment;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

public class MyGoodsLoadCallback implements ApiCallBack {
    final MainMyGoodsFragment fragment;

    public MyGoodsLoadCallback(MainMyGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        if (fragment.isShowLoading())
            fragment.hideLoading();
        List<GoodsBean> goodsBeans = GsonConverUtil.jsonToBeanList(jsonObject.getString("goods"), GoodsBean.class);
        MainMyGoodsFragment.getAdapter(fragment).entities = goodsBeans;
        MainMyGoodsFragment.getAdapter(fragment).notifyDataSetChanged();
        // Example: an empty goods array gives an item count of 0, so the empty view appears.
        if (MainMyGoodsFragment.getAdapter(fragment).getItemCount() > 0) {
            MainMyGoodsFragment.hideEmptyView(fragment);
        } else {
            MainMyGoodsFragment.showEmptyView(fragment);
        }
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        if (fragment.isShowLoading())
            fragment.hideLoading();
        MainMyGoodsFragment.showEmptyView(fragment);
    }
}

/*
 * Loads the broadcast menu. The menu object in the response is parsed and stored on the fragment,
 * and its banners become the banner adapter's entries. Then the adapter and the banner indicator
 * are both refreshed and loading is hidden. On failure the error is toasted and loading is hidden
 * as well.
 */
package unnamed;

import com.beldevex.driver.bean.BroadcastMenuBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainBroadcastFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class BroadcastMenuCallback implements ApiCallBack {
    final MainBroadcastFragment fragment;

    public BroadcastMenuCallback(MainBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        MainBroadcastFragment.setMenu(fragment, GsonConverUtil.jsonToBean(jsonObject.getString("menu"), BroadcastMenuBean.class));
        MainBroadcastFragment.getBannerAdapter(fragment).entitys = MainBroadcastFragment.getMenu(fragment).getBanner();
        MainBroadcastFragment.getBannerAdapter(fragment).notifyDataSetChanged();
        MainBroadcastFragment.getBannerIndicator(fragment).notifyDataSetChanged();
        // This line is reached only when parsing and both refreshes succeed.
        fragment.hideLoading();
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        ToastHelper.ShowToast(errorMsg, fragment.getActivity());
        fragment.hideLoading();
    }
}

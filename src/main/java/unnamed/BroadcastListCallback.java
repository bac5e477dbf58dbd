/*
 * Fills the broadcast list screen from a response. The array under the list key is parsed into
 * beans, stored on the fragment, handed to its adapter as the entities, and the adapter is told to
 * redraw. A failure only shows the error message as a toast.
 */
package unnamed;

import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainBroadcastFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class BroadcastListCallback implements ApiCallBack {
    final MainBroadcastFragment fragment;

    public BroadcastListCallback(MainBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        // getString throws when the list key is absent, so nothing is replaced then.
        MainBroadcastFragment.setBroadcastList(fragment, GsonConverUtil.jsonToBeanList(jsonObject.getString("list"), BroadcastListBean.class));
        MainBroadcastFragment.getBroadcastAdapter(fragment).entities = MainBroadcastFragment.getBroadcastList(fragment);
        MainBroadcastFragment.getBroadcastAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        ToastHelper.ShowToast(errorMsg, fragment.getActivity());
    }
}

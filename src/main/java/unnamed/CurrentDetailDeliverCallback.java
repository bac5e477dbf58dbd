package unnamed;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 交货请求
 */
public class CurrentDetailDeliverCallback implements ApiCallBack {
    final CurrentDetailActivity activity;

    public CurrentDetailDeliverCallback(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        // The goods are parsed first; a missing "goods" key makes getString throw instead.
        GoodsBean goods = GsonConverUtil.jsonToBean(data.getString("goods"), GoodsBean.class);
        // Parsed goods replace the activity's stored bean. If parsing gives null, the stored bean
        // is kept, nothing is saved or posted, and the progress dialog closes with a notice.
        if (goods != null) {
            CurrentDetailActivity.setGoodsBean(activity, goods);
            //交货成功 更新UI及内存中的货源信息并提示交货成功。
            GoodsHelper.saveCurrentGoods(CurrentDetailActivity.getGoodsBean(activity));
            ToastHelper.ShowToast("交货成功", activity.mContext);
            // Posted after saveCurrentGoods, so subscribers reading the saved goods see the new
            // value.
            EventBus.getDefault().post(new CurrentGoodsRefreshEvent(CurrentDetailActivity.getGoodsBean(activity)));
            activity.dismissProgressDialog();
        } else {
            ToastHelper.ShowToast("数据异常", activity.mContext);
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        ToastHelper.ShowToast(message, activity.mContext);
        activity.dismissProgressDialog();
    }
}

/*
 * Keeps the stored current goods in step with the server. On success with a "goods" field, the
 * parsed bean is saved, or the stored goods are cleared when parsing gives null or an empty id. On
 * failure the stored goods are cleared. Each of these paths then posts a CurrentGoodsRefreshEvent
 * carrying what GoodsHelper now returns.
 */
package unnamed;

import android.text.TextUtils;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.CurrentGoodsIntentServer;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CurrentGoodsCallBack implements ApiCallBack {

	final CurrentGoodsIntentServer server;
	
	public CurrentGoodsCallBack(CurrentGoodsIntentServer server) {
		this.server = server;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		// Without a "goods" field nothing is changed and no event is posted.
		if(json.has("goods")) {
			GoodsBean bean = GsonConverUtil.jsonToBean(json.getString("goods"), GoodsBean.class);
			if(bean != null && !TextUtils.isEmpty(bean.get_id())) {
				GoodsHelper.saveCurrentGoods(bean);
			} else {
				GoodsHelper.clearCurrentGoods();
			}
			// Posted with the stored goods: the saved bean, or null when it was cleared.
			EventBus.getDefault().post(new CurrentGoodsRefreshEvent(GoodsHelper.getCurrentGoods()));
		}
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		GoodsHelper.clearCurrentGoods();
		EventBus.getDefault().post(new CurrentGoodsRefreshEvent(GoodsHelper.getCurrentGoods()));
	}

}

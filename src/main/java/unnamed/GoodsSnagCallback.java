/*
 * Decides what to do with a pushed goods offer once its details load. Goods that parse, are not
 * yet ordered and have at least one from-site and one to-site open GoodsSnagServer with the push
 * bean as JSON and the raw goods JSON. Every other outcome, including a failed request, calls
 * SnagServer.start instead.
 */
package unnamed;

import android.content.Intent;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.GoodsSnagServer;
import com.beldevex.driver.server.SnagServer;
import com.beldevex.driver.utils.GsonConverUtil;

import org.json.JSONObject;

public class GoodsSnagCallback implements ApiCallBack {

    final SnagServer snagServer;
    final PushGoodsBean pushGoodsBean;

    public GoodsSnagCallback(SnagServer snagServer, PushGoodsBean pushGoodsBean) {
        this.snagServer = snagServer;
        this.pushGoodsBean = pushGoodsBean;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        // getString throws if "goods" is missing, and onSuccess then exits without calling
        // SnagServer.start.
        GoodsBean bean = GsonConverUtil.jsonToBean(response.getString("goods"), GoodsBean.class);
        if (bean != null) {
            // only goods that are not yet ordered and have both from and to sites are offered
            boolean isNeedSign = false;
            if (!bean.isIsOrdered()) {
                if (bean.getFromSites() != null && bean.getFromSites().size() > 0) {
                    if (bean.getToSites() != null && bean.getToSites().size() > 0) {
                        isNeedSign = true;
                    }
                }
            }
            if (isNeedSign) {
                Intent intent = new Intent(snagServer, GoodsSnagServer.class);
                intent.putExtra("extras_bean", GsonConverUtil.objectToJson(pushGoodsBean));
                // The goods JSON is passed as received, not re-serialised from the parsed bean.
                intent.putExtra("extras_goods_bean", response.getString("goods"));
                // NEW_TASK lets startActivity run from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                snagServer.startActivity(intent);
            } else {
                SnagServer.start(snagServer);
            }
        } else {
            SnagServer.start(snagServer);
        }
    }

    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {
        SnagServer.start(snagServer);
    }
}

/*
 * API callback run by HandlingServer. On success it parses the "goods" field into a GoodsBean,
 * stores it as the current goods and posts a CurrentGoodsRefreshEvent. It then alerts the user by
 * playing a sound through the server's media player and vibrating for four seconds. Failures do
 * nothing.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.HandlingServer;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HandlingCallBack implements ApiCallBack {

	final HandlingServer server;
	
	public HandlingCallBack(HandlingServer server) {
		this.server = server;
	}

	@Override
	public void onSuccess(JSONObject json, String message) throws Exception {
		// org.json's getString throws JSONException when "goods" is absent, so onSuccess throws
		// rather than skipping.
		GoodsBean goodsBean = GsonConverUtil.jsonToBean(json.getString("goods"), GoodsBean.class);
		if (goodsBean != null) {
			GoodsHelper.saveCurrentGoods(goodsBean);
			// 通知刷新当前货单
			EventBus.getDefault().post(new CurrentGoodsRefreshEvent(goodsBean));

			// The AudioManager is stored on the server before the player is built, because
			// playingMp3Snag is given it.
			server.audioManager = (AudioManager) server.getSystemService(Context.AUDIO_SERVICE);
			HandlingServer.setMediaPlayer(server, SpeekHelper.playingMp3Snag(server, server.audioManager));
			HandlingServer.getMediaPlayer(server).start();
			Vibrator vibrator = (Vibrator) server.getApplication()
	                .getSystemService(Service.VIBRATOR_SERVICE);
	        vibrator.vibrate(4000L);
		}
	}

	@Override
	public void onFail(int code, String message, JSONObject json) throws Exception {
		
	}

}

/*
 * Handles the reply to an availability request for the fragment's driver. When the reply holds an
 * isAvailable flag, it sets the driver's status to match, swaps in a new player for the matching
 * sound and starts it, saves the driver, then calls callUpdateDriverStatus. The progress dialog is
 * dismissed on failure and after every success, whatever the reply held.
 */
package unnamed;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;

import org.json.JSONObject;

public class AvailableStatusCallback implements ApiCallBack {
    final MainCurrentGoodsFragment fragment;

    public AvailableStatusCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        // A reply missing either key changes nothing, and only the dialog is closed.
        if (jsonObject.has("reply")) {
            JSONObject reply = jsonObject.getJSONObject("reply");
            if (reply.has("isAvailable")) {
                boolean isAvailable = reply.getBoolean("isAvailable");
                // The old player is released, stopping audio still playing, before a new player
                // replaces the stored reference.
                if (MainCurrentGoodsFragment.getMediaPlayer(fragment) != null) {
                    MainCurrentGoodsFragment.getMediaPlayer(fragment).release();
                }
                // Example: true sets AVAILABLE_STATUS_ON and starts the player from
                // playingMp3OnLine, while false sets AVAILABLE_STATUS_OFF and starts the one from
                // playingMp3OffLine.
                if (isAvailable) {
                    MainCurrentGoodsFragment.getDriver(fragment).setAvailableStatus(DriverBean.AVAILABLE_STATUS_ON);
                    MainCurrentGoodsFragment.setMediaPlayer(fragment, SpeekHelper.playingMp3OnLine(fragment.getActivity(), MainCurrentGoodsFragment.getAudioManager(fragment)));
                    MainCurrentGoodsFragment.getMediaPlayer(fragment).start();
                } else {
                    MainCurrentGoodsFragment.getDriver(fragment).setAvailableStatus(DriverBean.AVAILABLE_STATUS_OFF);
                    MainCurrentGoodsFragment.setMediaPlayer(fragment, SpeekHelper.playingMp3OffLine(fragment.getActivity(), MainCurrentGoodsFragment.getAudioManager(fragment)));
                    MainCurrentGoodsFragment.getMediaPlayer(fragment).start();
                }

                // Saving comes after the status change, so the stored driver carries the new
                // value.
                AccountHelper.saveUser(MainCurrentGoodsFragment.getDriver(fragment));
                MainCurrentGoodsFragment.callUpdateDriverStatus(fragment);
            }
        }
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        fragment.dismissProgressDialog();
    }
}

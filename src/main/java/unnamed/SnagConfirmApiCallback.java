/*
 * Handles the reply to confirming a snag. Success parses the returned goods and, if the dialog
 * still has a context, sets a pickup reminder, opens SnagSuccessActivity with the goods and posts
 * SnagSuccessEvent. Failure code 2 opens SnagFailDialog, and any other code toasts the message.
 * Both handlers end by dismissing the dialog when it exists.
 */
package unnamed;

import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.SnagSuccessEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.SnagSuccessActivity;
import com.beldevex.driver.ui.dialog.SnagConfirmDialog;
import com.beldevex.driver.ui.dialog.SnagFailDialog;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SnagConfirmApiCallback implements ApiCallBack {
    final SnagConfirmDialog dialog;

    public SnagConfirmApiCallback(SnagConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject content, String message) throws Exception {
        // getString throws if the reply has no goods entry, and that skips both onNext and the
        // dismiss below.
        GoodsBean goodsBean = GsonConverUtil.jsonToBean(content.getString("goods"), GoodsBean.class);
        if (SnagConfirmDialog.getContext(dialog) != null) {

            Logger.i(GsonConverUtil.objectToJson(goodsBean));
            Logger.i(content.getString("goods"));
            // A pick time of 0 or less sets no reminder. The null check guards the case where
            // parsing yields no bean.
            if (goodsBean != null && goodsBean.getPickDt() > 0l) {
                GoodsHelper.setGoodReminceClock(SnagConfirmDialog.getContext(dialog), goodsBean.getPickDt());
            }
            Intent intent = new Intent(SnagConfirmDialog.getContext(dialog), SnagSuccessActivity.class);

            intent.putExtra("extras_bean", goodsBean);
            SnagConfirmDialog.getContext(dialog).startActivity(intent);

            EventBus.getDefault().post(new SnagSuccessEvent());
        }
        // onNext runs whether or not a context was available, so the caller's flow moves on either
        // way.
        SnagConfirmDialog.getListener(dialog).onNext();
        if (SnagConfirmDialog.getDialog(dialog) != null) {
            SnagConfirmDialog.getDialog(dialog).dismiss();
        }
    }

    @Override
    public void onFail(int apiCode, String msg, JSONObject data) throws Exception {
        if (apiCode == 2) {
            if (SnagConfirmDialog.getContext(dialog) != null && SnagConfirmDialog.getListener(dialog) != null) {
                // On code 2, onNext is not called here; the listener and the reply data go to
                // SnagFailDialog instead.
                new SnagFailDialog().show(SnagConfirmDialog.getContext(dialog), data, SnagConfirmDialog.getListener(dialog));
            }
        } else {
            SnagConfirmDialog.getListener(dialog).onNext();
            ToastHelper.ShowToast(msg, SnagConfirmDialog.getContext(dialog));
        }
        if (SnagConfirmDialog.getDialog(dialog) != null) {
            SnagConfirmDialog.getDialog(dialog).dismiss();
        }
    }
}

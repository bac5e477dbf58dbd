/*
 * Handles the finish-goods request sent from CurrentDetailHandler, and on either outcome it first
 * dismisses the activity's progress dialog if one exists. On success, goods that need a return
 * bill first show NotifyNeedReturnBillDialog, whose close listener later opens the order detail
 * and finishes the activity. Other goods go to the order detail and finish at once. On failure the
 * server's message is shown.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.ui.dialog.NotifyNeedReturnBillDialog;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

class CurrentDetailFinishCallback implements ApiCallBack {

    final CurrentDetailHandler handler;

    CurrentDetailFinishCallback(CurrentDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        if (CurrentDetailActivity.getProgressDialog(handler.currentDetailActivity) != null) {
            CurrentDetailActivity.getProgressDialog(handler.currentDetailActivity).dismiss();
        }
        if (CurrentDetailActivity.getGoodsBean(handler.currentDetailActivity).needReturnBill) {
            NotifyNeedReturnBillDialog dialog = new NotifyNeedReturnBillDialog(handler.currentDetailActivity.mContext);
            // The listener reaches the activity through this callback's handler field.
            dialog.setListener(new NeedReturnBillCloseListener(this));
            dialog.show();
        } else {
            CurrentDetailActivity.openOrderDetail(handler.currentDetailActivity);
            handler.currentDetailActivity.finish();
        }
        // The completion toast appears in both branches.
        ToastHelper.ShowToast("运单已完成", handler.currentDetailActivity.mContext);
    }

    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {
        if (CurrentDetailActivity.getProgressDialog(handler.currentDetailActivity) != null) {
            CurrentDetailActivity.getProgressDialog(handler.currentDetailActivity).dismiss();
        }
        ToastHelper.ShowToast(errorMessage, handler.currentDetailActivity.mContext);
    }
}

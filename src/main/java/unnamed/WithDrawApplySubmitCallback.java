/*
 * Completes a withdrawal application. On success it closes the progress dialog, confirms with a
 * toast, opens the success screen with the income and the chosen card, posts a success event and
 * finishes. On failure it closes the dialog and shows the server message.
 */
package unnamed;

import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.event.WithDrawApplySuccessEvent;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.WithDrawApplyActivity;
import com.beldevex.driver.ui.activity.WithDrawApplySuccessActivity;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class WithDrawApplySubmitCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplySubmitCallback(WithDrawApplyActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        activity.dismissProgressDialog();
        ToastHelper.ShowToast("提现申请成功，1~3工作日到账", activity.mContext);
        // The card is the one at the activity's selected index: with cards [A, B] and index 1, the
        // success screen gets B.
        WithDrawApplySuccessActivity.open(activity.mContext, WithDrawApplyActivity.getIncomeBean(activity), (BankCardBean) WithDrawApplyActivity.getBankCards(activity).get(WithDrawApplyActivity.getSelectedIndex(activity)));
        // This is posted on the default bus, so every registered subscriber learns of the
        // application before this screen closes.
        EventBus.getDefault().post(new WithDrawApplySuccessEvent());
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        activity.dismissProgressDialog();
        ToastHelper.ShowToast(msg, activity.mContext);
    }
    //endregion
}

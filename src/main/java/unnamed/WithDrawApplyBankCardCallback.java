/*
 * Handles the bank-card list reply for the withdrawal screen: the cards are stored on
 * WithDrawApplyActivity, rendered, and the loading state is ended. The option, detail and submit
 * handlers later index into these stored cards.
 */
package unnamed;

import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.WithDrawApplyActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

public class WithDrawApplyBankCardCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final WithDrawApplyActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public WithDrawApplyBankCardCallback(WithDrawApplyActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        // The "info" value is parsed as a list of BankCardBean; a missing key throws before
        // anything is stored or hidden.
        WithDrawApplyActivity.setBankCards(activity, GsonConverUtil.jsonToBeanList(response.getString("info"), BankCardBean.class));
        // This is called after the cards are stored, so rendering uses the new list.
        WithDrawApplyActivity.renderBankCardsFor(activity);
        activity.hideLoading();
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        // A failure hides the loading indicator too, and shows the server message.
        activity.hideLoading();
        ToastHelper.ShowToast(msg, activity.mContext);
    }
    //endregion
}

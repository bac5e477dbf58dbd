/*
 * Handles the add-bank-card request. On success it turns the response's "info" field into a
 * BankCardBean, posts it on the default EventBus, then closes the progress dialog and the screen.
 * On failure it closes the dialog and shows the server's message, and the screen stays open.
 */
package unnamed;

import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.event.AddBankCardSuccessEvent;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.AddBankCardActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class AddBankCardCallback implements ApiCallBack {

    final AddBankCardActivity addBankCardActivity;

    public AddBankCardCallback(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivity = addBankCardActivity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        // getString throws when "info" is absent, so no event is posted and the dismiss and finish
        // below never run.
        BankCardBean bankCardBean = GsonConverUtil.jsonToBean(response.getString("info"), BankCardBean.class);
        EventBus.getDefault().post(new AddBankCardSuccessEvent(bankCardBean));
        addBankCardActivity.dismissProgressDialog();
        addBankCardActivity.finish();
    }

    @Override
    public void onFail(int error, String errorMessage, JSONObject response) throws Exception {
        addBankCardActivity.dismissProgressDialog();
        ToastHelper.ShowToast(errorMessage, addBankCardActivity.mContext);
    }
}

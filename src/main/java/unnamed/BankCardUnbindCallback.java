/*
 * Handles the unbind request for the bank card shown on the detail screen. On success it posts an
 * UnBindBankCardSuccessEvent carrying that card, then dismisses the progress dialog and closes the
 * screen. On failure it dismisses the dialog and shows the server's message, leaving the screen
 * open.
 */
package unnamed;

import com.beldevex.driver.event.UnBindBankCardSuccessEvent;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.BankCardDetailActivity;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BankCardUnbindCallback implements ApiCallBack {

    final BankCardDetailActivity bankCardDetailActivity;

    public BankCardUnbindCallback(BankCardDetailActivity bankCardDetailActivity) {
        this.bankCardDetailActivity = bankCardDetailActivity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        // The card comes from the detail activity, and the response is not read.
        EventBus.getDefault().post(new UnBindBankCardSuccessEvent(BankCardDetailActivity.getBankCard(bankCardDetailActivity)));
        bankCardDetailActivity.dismissProgressDialog();
        bankCardDetailActivity.finish();
    }

    @Override
    public void onFail(int error, String errorMessage, JSONObject response) throws Exception {
        bankCardDetailActivity.dismissProgressDialog();
        ToastHelper.ShowToast(errorMessage, bankCardDetailActivity.mContext);
    }
}

/*
 * Handles the reply to a contact request made from the goods dialog. The session from the call
 * object is stored as the fragment's client phone. A non-empty session starts polling the phone
 * status, while an empty one closes the loading dialog, if any, and toasts the reason when one is
 * given.
 */
package unnamed;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

class ContactGoodsCallback implements ApiCallBack {
    final ContactGoodsDialogCallback owner;

    ContactGoodsCallback(ContactGoodsDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        MainCurrentGoodsFragment.setClientPhone(owner.fragment, jsonObject.getJSONObject("call").getString("session"));
        // An empty session stops here, and the dialog is closed rather than left for the status
        // poll to close.
        if (!TextUtils.isEmpty(MainCurrentGoodsFragment.getClientPhone(owner.fragment))) {
            MainCurrentGoodsFragment.callRequestPhoneStatus(owner.fragment);
        } else {
            if (MainCurrentGoodsFragment.getPhoneLoadingDialog(owner.fragment) != null) {
                MainCurrentGoodsFragment.getPhoneLoadingDialog(owner.fragment).dismiss();
            }
            // optString yields an empty string for a missing reason, so no toast is shown then.
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("call").optString("reason")))
                ToastHelper.ShowToast(jsonObject.getJSONObject("call").getString("reason"), owner.fragment.getActivity());
        }
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        // A failure (with no response on a network error) ends the wait and shows the message.
        Logger.i(String.valueOf(response));
        MainCurrentGoodsFragment.getPhoneLoadingDialog(owner.fragment).dismiss();
        ToastHelper.ShowToast(errorMsg, owner.fragment.getActivity());
    }
}

/*
 * Handles the result of a request for a verification code. Success moves focus to the phone input,
 * shows a sent notice and hides the keyboard tied to the code input. Failure shows the server
 * message. Both paths end by making the send-code button clickable again.
 */
package unnamed;

import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

/**
 * 请求验证码结果回调
 */
public class LoginVerifyCodeCallback implements ApiCallBack {

    final LoginActivity activity;

    public LoginVerifyCodeCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        LoginActivity.getPhoneInput(activity).requestFocus();
        ToastHelper.ShowToast("验证码已发送，请注意查收", activity.mContext);
        CommonUtil.hideSoftInput(activity.mContext, LoginActivity.getVerifyCodeInput(activity));
        // This restores clickability only; the button's enabled state and countdown text are set
        // by LoginCountdownTimer.
        LoginActivity.getSendCodeButton(activity).setClickable(true);
    }

    @Override
    public void onFail(int error, String message, JSONObject data) {
        ToastHelper.ShowToast(message, activity.mContext);
        LoginActivity.getSendCodeButton(activity).setClickable(true);


    }



}

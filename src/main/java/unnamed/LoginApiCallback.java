/*
 * Handles the result of a login request made for a given phone number. Success saves the returned
 * token, opens the main screen, shows the server message, starts repeating location updates and
 * finishes the login screen. Failure with error 0 opens the approval screen for a result, passing
 * the token and phone as extras; other errors show the message. Both failure paths make the login
 * button clickable again.
 */
package unnamed;

import android.content.Intent;

import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.ApproveActivity;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.utils.ToastHelper;

import org.json.JSONObject;

/**
 * 请求登陆结果异步回调
 */
public class LoginApiCallback implements ApiCallBack {

    final LoginActivity activity;
    final String phone;

    public LoginApiCallback(LoginActivity loginActivity, String phone) {
        this.activity = loginActivity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(JSONObject data, String message) throws Exception {
        AccountHelper.saveToken(data.getString("token"));
        Intent intent = new Intent(activity.mContext, MainActivity.class);
        // CLEAR_TOP brings an existing main screen to the front and closes the activities above
        // it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ToastHelper.ShowToast(message, activity.mContext);
        LocationHelper.startLocationServiceRepeat(activity.mContext);
        activity.finish();
    }

    @Override
    public void onFail(int error, String message, JSONObject data) throws Exception {
        if (error == 0)
        {
            String token = data.getString("token");
            Intent intent = new Intent(activity.mContext,ApproveActivity.class);
            intent.putExtra("extras_token",token);
            intent.putExtra("extras_phone",phone);
            activity.startActivityForResult(intent, LoginActivity.REQUEST_CODE_REGISTER);
        }
        else
        {
            ToastHelper.ShowToast(message, activity.mContext);
        }
        LoginActivity.getLoginButton(activity).setClickable(true);
    }

}

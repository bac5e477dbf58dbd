package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.beldevex.driver.ui.activity.LoginActivity;

/**
 * Watches the phone number input and the verification code input: the login button is enabled
 * only while both the phone number and the code are filled in.
 */
public class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginActivity.getLoginButton(activity).setEnabled(!TextUtils.isEmpty(LoginActivity.getPhoneInput(activity).getText())
                && !TextUtils.isEmpty(LoginActivity.getVerifyCodeInput(activity).getText()));
    }
}

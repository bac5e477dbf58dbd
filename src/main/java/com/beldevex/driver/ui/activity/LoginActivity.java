/*
 * Signs a driver in with a phone number and an SMS code. Tapping send starts a countdown, locks
 * the send button and requests a code. Tapping submit requires a non-empty code, locks itself and
 * calls AccountRequest.login with LoginApiCallback. The static accessors expose the private inputs
 * and buttons, the send-button reset and the title refresh to other classes. A
 * ConfigDownloadSuccessEvent triggers the forced-update check, and a RESULT_OK for
 * REQUEST_CODE_REGISTER closes this screen.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.event.ConfigDownloadSuccessEvent;
import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.http.request.AccountRequest;
import com.beldevex.driver.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import unnamed.LoginInputWatcher;
import unnamed.LoginApiCallback;
import unnamed.LoginCountdownTimer;
import unnamed.LoginUpgradeDialogListener;
import unnamed.LoginVerifyCodeCallback;

public class LoginActivity extends BaseHeadActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_REGISTER = 12;
    private Button sendCodeButton;
    private EditText phoneInput;

    private EditText codeInput;
    private TextView label;
    private Button submitButton;
    /**
     * Created in setupListeners, started by onClick and cancelled in onDestroy, so setupListeners
     * must run before any click is handled.
     */
    private CountDownTimer countDownTimer;
    private TextView agreementText;

    public static EditText getVerifyCodeInput(LoginActivity loginActivity) {
        return loginActivity.codeInput;
    }

    public static EditText getPhoneInput(LoginActivity loginActivity) {
        return loginActivity.phoneInput;
    }

    public static Button getSendCodeButton(LoginActivity loginActivity) {
        return loginActivity.sendCodeButton;
    }

    public static Button getLoginButton(LoginActivity loginActivity) {
        return loginActivity.submitButton;
    }

    public static void resetSendCodeButton(LoginActivity loginActivity) {
        loginActivity.resetSendCodeButtonState();
    }

    public static void refreshTitle(LoginActivity loginActivity) {
        loginActivity.showLoginTitle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        findViews();
        setupListeners();
    }

    /**
     * Runs on the main thread after each config download, so the update check sees the fresh
     * config.
     */
    public void onEventMainThread(ConfigDownloadSuccessEvent event) {
        checkForUpdate();
    }

    // Forces an update when the config marks the installed version for it, otherwise checks normally
    private void checkForUpdate() {
        ConfigBean configBean = ConfigHelper.getConfigBean();
        int versionCode = CommonUtil.getVersionCode(mContext);
        if (configBean == null || configBean.getForceToUpdateForAndroid() == null) {
            UmengUpdateAgent.update(this);
            return;
        }
        boolean isUpdate = false;
        // Example with installed version 15: an entry for 15 with isFocusUpdata true sets the
        // listener, checks for an update, forces it and returns. An entry for 15 with false
        // returns without any update call. With no entry for 15, the loop ends and a normal update
        // check runs.
        for (int i = 0; i < configBean.getForceToUpdateForAndroid().size(); i++) {
            if (versionCode == configBean.getForceToUpdateForAndroid().get(i).getVersion()) {
                isUpdate = true;
                if (configBean.getForceToUpdateForAndroid().get(i).isFocusUpdata()) {
                    UmengUpdateAgent.setDialogListener(new LoginUpgradeDialogListener(this));
                    UmengUpdateAgent.update(mContext);
                    UmengUpdateAgent.forceUpdate(mContext);
                }
                return;
            }
        }
        if (!isUpdate) {
            UmengUpdateAgent.update(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares view ids rather than view references.
        if (sendCodeButton.getId() == view.getId()) {
            String name = phoneInput.getText().toString();
            // The countdown starts and the button is locked before the request, whatever the phone
            // field holds; the number is sent untrimmed.
            countDownTimer.start();
            sendCodeButton.setClickable(false);
            addApiCall(AccountRequest.sendSmsCode(mContext, name, new LoginVerifyCodeCallback(this)));
        } else if (this.submitButton.getId() == view.getId()) {
            // Only the code is checked for emptiness; the phone goes to login as typed.
            String name = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                codeInput.setError("验证码不能为空");
                return;
            }
            // Locked so repeated taps cannot send several logins; nothing in this class makes it
            // clickable again.
            submitButton.setClickable(false);
            addApiCall(AccountRequest.login(mContext, name, code, new LoginApiCallback(this, name)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void showLoginTitle() {
        // A true result from CommonHelper.getUrlSevice() gives the plain title; false gives the
        // title marked as the test server.
        if (CommonHelper.getUrlSevice()) {
            showTitle("手机号登录");
        } else {
            showTitle("手机号登录（测试服务器）");
        }

    }

    private void setupListeners() {
        showLoginTitle();
        phoneInput.addTextChangedListener(new LoginInputWatcher(this));
        codeInput.addTextChangedListener(new LoginInputWatcher(this));

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 60 * 1000 ms in total with a 1000 ms interval gives 60 ticks.
        countDownTimer = new LoginCountdownTimer(this, 60 * 1000, 1000);
        SpannableString ss = new SpannableString("点击 - 开始，表示您同意 示例服务协议");
        // Index 14 is where the six-character agreement name starts, so only that name is
        // clickable. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        ss.setSpan(new AgreementSpan(), 14, ss.length(), 33);
        agreementText.setText(ss);
        // A transparent highlight stops a colored background from flashing when the link is
        // tapped.
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, a ClickableSpan receives no taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        submitButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Restores the button's label and enabled state.
     */
    private void resetSendCodeButtonState() {
        sendCodeButton.setText("验证");
        sendCodeButton.setEnabled(true);
    }

    /**
     * An inner (non-static) class, so it can use the activity's getResources and mContext.
     */
    class AgreementSpan extends ClickableSpan {

        public AgreementSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in orange with no underline and no shadow.
            ds.setColor(getResources().getColor(R.color.orange));
            ds.clearShadowLayer();
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Does nothing until a config with a serviceProtocolUrl exists; only then is it opened.
            ConfigBean configBean = ConfigHelper.getConfigBean();
            if (configBean == null || TextUtils.isEmpty(configBean.serviceProtocolUrl)) {
                return;
            }
            WebHelper.openWeb(mContext, configBean.serviceProtocolUrl, "示例服务协议");
        }
    }

    private void findViews() {
        label = (TextView) findViewById(R.id.label);
        sendCodeButton = (Button) findViewById(R.id.sendCode);
        phoneInput = (EditText) findViewById(R.id.nameInput);
        codeInput = (EditText) findViewById(R.id.codeInput);
        submitButton = (Button) findViewById(R.id.submit);
        agreementText = (TextView) findViewById(R.id.agreement);
    }
}

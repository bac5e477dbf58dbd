/*
 * Collects feedback text and a contact phone, with the phone prefilled from the stored user's
 * mobile. On submit, text that is empty after trimming is rejected with a toast and no request is
 * made. Otherwise a progress dialog is shown, the request is registered through addApiCall, and
 * FeedBackSubmitCallback, built with this activity, handles the reply.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldevex.driver.R;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.request.CommoneRequest;
import com.beldevex.driver.utils.ToastHelper;

import unnamed.FeedBackBackClickListener;
import unnamed.FeedBackSubmitCallback;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseHeadActivity implements View.OnClickListener {


    private EditText contentInput;
    private EditText phoneInput;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_feed_back);
        // initViews must run before setupScreen, which writes into phoneInput.
        initViews();
        setupScreen();
    }

    private void setupScreen() {
        showTitle(getString(R.string.title_activity_feed_back));
        showBackButton(new FeedBackBackClickListener(this));
        // AccountHelper.getUser() is dereferenced directly, so this screen expects a stored user
        // when it opens.
        phoneInput.setText(AccountHelper.getUser().getMobile());
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.content);
        phoneInput = (EditText) findViewById(R.id.phone);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            // Because the text is trimmed, input made only of whitespace, such as "   ", is
            // treated as empty and rejected.
            String content = contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.ShowToast("还没有输入反馈内容", mContext);
                return;
            }
            // The phone is trimmed but not checked, so an empty phone is still sent.
            String phone = phoneInput.getText().toString().trim();
            showProgressDialog();
            addApiCall(CommoneRequest.feedBack(mContext, content, phone, new FeedBackSubmitCallback(this)));
        }
    }
}

/*
 * Gives each screen a context field, one reusable progress dialog and a list of OkHttp calls that
 * onDestroy cancels. Subclasses register each request with addApiCall so that requests still
 * running are cancelled when the screen goes away.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that owns one progress dialog and cancels registered HTTP calls when destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;

    /**
     * Created on the first addApiCall. Entries stay in the list after their calls finish and are
     * cancelled along with the rest.
     */
    private List<Call> apiCalls;

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Calls added here are cancelled in onDestroy.
     */
    public void addApiCall(Call call) {
        if (null == apiCalls) {
            apiCalls = new ArrayList<>();
        }
        apiCalls.add(call);
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载…");
    }

    public void showProgressDialog(String msg) {
        // Only one dialog exists per activity. Later calls reuse it with new text.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(msg)
                    .progress(true, 0)
                    .show();
        } else {
            // Only the reused dialog is made non-dismissable by an outside touch; the first one
            // keeps the builder's default.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContent(msg);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // The instance is kept, so the next showProgressDialog reuses it.
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissProgressDialog();
        if (apiCalls != null) {
            for (Call call : apiCalls) {
                call.cancel();
            }
        }
        super.onDestroy();
    }
}

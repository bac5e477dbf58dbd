/*
 * Base for fragments. It exposes the default EventBus and keeps OkHttp calls registered through
 * addApiCall so that onDestroy can cancel them. It also reuses one MaterialDialog spinner, which
 * onDestroyView dismisses.
 */
package com.beldevex.driver.ui.fragment;

import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Call;
import com.beldevex.driver.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    private EventBus bus = EventBus.getDefault();

    public EventBus getBus() {
        return bus;
    }

    private List<Call> apiCalls;

    /**
     * The list is created on first use, so a fragment that never adds a call never allocates it.
     */
    public void addApiCall(Call call) {
        if (null == apiCalls) {
            apiCalls = new ArrayList<>();
        }
        apiCalls.add(call);
    }


    private MaterialDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog("正在加载…");
    }

    public void showProgressDialog(String msg) {
        // The dialog is built and shown once; later calls only change its message and show it
        // again.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(msg)
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .show();
        } else {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContent(msg);
            progressDialog.show();
        }

    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Cancel failures are logged and swallowed so that super.onDestroy still runs.
        try {
            if (apiCalls != null && apiCalls.size() > 0) {
                for (int i = 0; i < apiCalls.size(); i++) {
                    apiCalls.get(i).cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

        // Hands the destroyed fragment to the application's ref watcher.
        MyApplication.getRefWatcher().watch(this);
    }
}

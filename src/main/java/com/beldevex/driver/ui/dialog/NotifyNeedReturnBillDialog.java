/*
 * Shows a notice in a MaterialDialog. Its close button gets a NotifyReturnBillConfirmListener that
 * holds this object and the shown dialog. That class reads the click listener set through
 * setListener by calling the static getListener.
 */
package com.beldevex.driver.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;

import unnamed.NotifyReturnBillConfirmListener;

public class NotifyNeedReturnBillDialog {

    private Context context;
    private Button closeButton;
    private View.OnClickListener listener;

    public static View.OnClickListener getListener(NotifyNeedReturnBillDialog dialog) {
        return dialog.listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public NotifyNeedReturnBillDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Each call inflates a new view, so every show builds a separate dialog and closeButton
        // points at the latest one.
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_notify_need_return_bill, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).customView(customView, false);

        closeButton = (Button) customView.findViewById(R.id.close);

        MaterialDialog dialog = builder.show();

        // Attached after builder.show, so the listener can be given the dialog that show returns.
        closeButton.setOnClickListener(new NotifyReturnBillConfirmListener(this, dialog));
    }
}

/*
 * Asks the user to confirm leaving. Cancel only dismisses the dialog, while OK calls
 * ExitListener.ok and then dismisses. The listener comes from the one-argument constructor or, if
 * none was given, from the host activity.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.beldevex.driver.R;

public class IsExitDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;

    private Button cancelButton;
    private Button okButton;

    private ExitListener listener;

    /**
     * Used when the framework re-creates the dialog, for example after a rotation; the listener is
     * then the activity.
     */
    public IsExitDialog() {
        super();
    }

    public IsExitDialog(ExitListener listener) {
        super();

        this.listener = listener;
    }

    public interface ExitListener {
        void ok();
    }

    private Context context;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When no listener was passed in, the host activity must implement ExitListener, or this
        // cast throws ClassCastException.
        if (listener == null) {
            listener = (ExitListener) getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        rootView = View.inflate(getActivity(), R.layout.dialog_is_exit, null);
        initViews();
        builder.setView(rootView);
        return builder.create();
    }

    private void initViews() {
        cancelButton = (Button) findView(R.id.cancel);
        okButton = (Button) findView(R.id.ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in initViews. Clicks from any
        // other view are ignored.
        if (v == cancelButton) {
            dismiss();
        } else if (v == okButton) {
            // ok runs before dismiss, so the listener acts while the dialog is still showing.
            listener.ok();
            dismiss();
        }
    }
}

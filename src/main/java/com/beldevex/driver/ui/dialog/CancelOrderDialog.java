/*
 * Shows a fixed order-cancellation notice from the dialog_order_cancel layout, which the driver
 * can close only with its OK button.
 */
package com.beldevex.driver.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.driver.R;

public class CancelOrderDialog implements View.OnClickListener {
	private android.app.AlertDialog dialog;
	private Context context;

	private TextView titleView;
	private TextView contentView;
	private Button okButton;

	private View rootView;

	/**
	 * Each call inflates a fresh layout and builds a new AlertDialog, replacing whatever an
	 * earlier call stored. Back presses and outside touches are turned off, so the OK button is
	 * the only way to close it.
	 */
	public void show(Context context) {
		rootView = View.inflate(context, R.layout.dialog_order_cancel, null);
		this.context = context;

		dialog = new android.app.AlertDialog.Builder(context).setView(rootView)
				.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// initViews reads rootView, so it has to run after the inflate above.
		initViews();
		dialog.show();
	}

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	private void initViews() {
		titleView = (TextView) findView(R.id.title);
		contentView = (TextView) findView(R.id.content);
		okButton = (Button) findView(R.id.ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			dialog.dismiss();
		}
	}
}

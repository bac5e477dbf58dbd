/*
 * Shows a two-button confirmation dialog fragment and reports the driver's choice to a
 * RemindListener. The title, body, button labels, body colour and cancelability come from one of
 * two constructors. onCreateDialog inflates dialog_remind, wires the buttons in initViews and then
 * fills them in bindData. Each click calls the listener first and then dismisses the fragment.
 */
package com.beldevex.driver.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.driver.R;

public class RemindDialog extends android.support.v4.app.DialogFragment
		implements View.OnClickListener {
	private String title;
	private String content;
	private String cancelText;
	private String okText;
	private boolean cancelable = true;
	private boolean showCancelButton = true;
	private RemindListener listener;

	private TextView titleView;
	private TextView contentView;
	private Button cancelButton;
	private Button okButton;

	private View rootView;

	private int contentColor;

	private Spannable spannableMessage;

	/**
	 * Used when the framework re-creates the dialog; its texts and listener are then gone, so it
	 * closes itself.
	 */
	public RemindDialog() {
	}

	/**
	 * Variant with a styled message that bindData puts in the title slot only when
	 * showCancelButton is false. title and cancelText stay null here.
	 */
	public RemindDialog(RemindListener listener, Spannable message,
			String content, String okText, int contentColor,
			boolean cancelable, boolean showCancelButton) {
		this.listener = listener;
		this.spannableMessage = message;
		this.content = content;
		this.okText = okText;
		this.contentColor = contentColor;
		this.cancelable = cancelable;
		this.showCancelButton = showCancelButton;
	}

	/**
	 * Variant with a plain title and a cancel label. showCancelButton keeps its default of true,
	 * so both buttons and the title string are shown.
	 */
	public RemindDialog(RemindListener listener, String title, String content,
			String cancelText, String okText, int contentColor,
			boolean cancelable) {
		this.listener = listener;
		this.title = title;
		this.content = content;
		this.cancelText = cancelText;
		this.okText = okText;
		this.contentColor = contentColor;
		this.cancelable = cancelable;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a listener a click could not be reported. setShowsDialog(false) stops the dialog
		// window from being built, and dismiss removes the fragment.
		if (listener == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				getActivity());
		rootView = View.inflate(getActivity(), R.layout.dialog_remind, null);
		initViews();
		builder.setView(rootView);
		bindData();
		return builder.create();
	}

	private void bindData() {
		contentView.setText(content);
		// contentColor is a colour resource id, not a colour value, because it is resolved through
		// getResources().
		contentView.setTextColor(getResources().getColor(contentColor));
		if (showCancelButton) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelText);
			titleView.setText(title);
		} else {
			cancelButton.setVisibility(View.GONE);
			titleView.setText(spannableMessage);
		}
		okButton.setText(okText);
		// The flag governs the back key and outside touches; the two buttons dismiss the fragment
		// either way.
		setCancelable(cancelable);
	}

	private void initViews() {
		titleView = (TextView) findView(R.id.title);
		contentView = (TextView) findView(R.id.content);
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
		if (v == cancelButton) {
			listener.onNegative();
			dismiss();
		} else if (v == okButton) {
			listener.onPositive();
			dismiss();
		}

	}

	public interface RemindListener {
		void onPositive();

		void onNegative();
	}
}

/*
 * Shows a fare summary before submission, with base, return-trip, waiting and per-item extra fees
 * plus a total, and reports confirm or cancel to a Listener. The fee data come from an optional
 * SpecialBean and an optional GoodsBean given at construction. onCreateDialog inflates
 * dialog_submit, initViews looks up every row, and refreshFees then decides which rows are visible
 * and what they show. The double fields hold the amounts that refreshFees adds into the total.
 */
package com.beldevex.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.SpecialBean;

public class SubmitDialog extends android.support.v4.app.DialogFragment
		implements View.OnClickListener {
	private Listener listener;

	private TextView baseFeeView;
	private TextView returnFeeView;
	private TextView waitFeeView;
	private TextView totalFeeView;
	private Button cancelButton;
	private Button submitButton;

	private View rootView;

	private Context context;
	private double waitFee;
	private double returnFee;
	private double totalBill;
	private double specialFeeSum;

	private LinearLayout totalFeeLayout;
	private LinearLayout baseFeeLayout;
	private LinearLayout returnFeeLayout;
	private LinearLayout waitFeeLayout;
	private LinearLayout specialArea;

	private SpecialBean specialBean;
	private GoodsBean goodsBean;

	private LayoutInflater inflater;

	/**
	 * Used when the framework re-creates the dialog; its order, fees and listener are then
	 * gone, so it closes itself.
	 */
	public SubmitDialog() {
	}

	/**
	 * The context is used later to get the inflater for the extra-fee rows, so it must be
	 * non-null.
	 */
	public SubmitDialog(Context context, Listener listener,
			SpecialBean specialBean, GoodsBean goodsBean) {
		this.context = context;
		this.listener = listener;
		this.specialBean = specialBean;
		this.goodsBean = goodsBean;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a listener the button clicks have nowhere to go, so no dialog is built and the
		// fragment removes itself.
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
		rootView = View.inflate(getActivity(), R.layout.dialog_submit, null);
		inflater = LayoutInflater.from(context);
		initViews();
		builder.setView(rootView);
		refreshFees();
		return builder.create();
	}

	/**
	 * With a SpecialBean, the total is summed here from its parts. Example: waiting 5, return trip
	 * 20, extras 3.5 and 0, base 100 give a total of 128.5, shown as "128.5元". Only one extra row
	 * appears, because the zero item gets none.
	 */
	private void refreshFees() {
		if (specialBean != null) {
			// Clearing first keeps rows from an earlier call from appearing twice.
			specialArea.removeAllViews();
			if (specialBean.specialList != null
					&& specialBean.specialList.size() > 0) {

				for (int i = 0; i < specialBean.specialList.size(); i++) {
					// Every item counts toward the sum, including one whose bill is exactly zero
					// and so gets no row.
					specialFeeSum += specialBean.specialList.get(i).bill;
					if (specialBean.specialList.get(i).bill != 0.0) {
						specialArea.addView(createFeeItem(
								specialBean.specialList.get(i).cnName,
								specialBean.specialList.get(i).bill));
					}
				}

			}

			// The waiting row appears only when an awaitFee exists and its fee is not exactly
			// zero; otherwise waitFee stays at its initial zero.
			if (specialBean.awaitFee != null
					&& specialBean.awaitFee.fee != 0.00000000000) {
				waitFeeLayout.setVisibility(View.VISIBLE);
				waitFeeView.setText(String.format("%.1f元", specialBean.awaitFee.fee));
				waitFee = specialBean.awaitFee.fee;
			} else {
				waitFeeLayout.setVisibility(View.GONE);
			}

			// A non-zero return-trip bill in the SpecialBean takes priority. Otherwise the
			// GoodsBean's return-trip bill is used only when that order needs a return trip; if it
			// does not, the fee counts as zero.
			if (specialBean.returnTripBill != .00000000000) {
				returnFeeLayout.setVisibility(View.VISIBLE);
				returnFeeView.setText(String.format("%.1f元", specialBean.returnTripBill));
				returnFee = specialBean.returnTripBill;
			} else if(goodsBean != null){
				if (goodsBean.needReturnTrip) {
					returnFeeLayout.setVisibility(View.VISIBLE);
					returnFeeView.setText(String.format("%.1f元", goodsBean.getFeeTotalInfo()
							.getDriverReturnTripBill()));
					returnFee = goodsBean.getFeeTotalInfo()
							.getDriverReturnTripBill();
				} else {
					returnFeeLayout.setVisibility(View.GONE);
					returnFee = 0.00000;
				}
			}

			if (goodsBean != null) {
				baseFeeLayout.setVisibility(View.VISIBLE);
				baseFeeView.setText(String.format("%.1f元", goodsBean.getFeeTotalInfo()
						.getDriverBaseBill()));
				// By this point waitFee, returnFee and specialFeeSum already hold their parts, so
				// the total is their sum plus the base bill.
				totalBill = waitFee + returnFee + specialFeeSum
						+ goodsBean.getFeeTotalInfo().getDriverBaseBill();
				totalFeeLayout.setVisibility(View.VISIBLE);
				totalFeeView.setText(String.format("%.1f元", totalBill));
			} else {
				baseFeeLayout.setVisibility(View.GONE);
				totalFeeLayout.setVisibility(View.GONE);
			}
		} else {
			if(goodsBean != null){
				baseFeeLayout.setVisibility(View.VISIBLE);
				baseFeeView.setText(String.format("%.1f元", goodsBean.getFeeTotalInfo()
						.getDriverBaseBill()));
				totalFeeLayout.setVisibility(View.VISIBLE);
				// Without a SpecialBean, the total is read whole from the GoodsBean's own total
				// bill rather than added up, and every extra row below is hidden.
				totalFeeView.setText(String.format("%.1f元", goodsBean.getFeeTotalInfo().getDriverTotalBill()));
			}else{
				baseFeeLayout.setVisibility(View.GONE);
				totalFeeLayout.setVisibility(View.GONE);
			}
			returnFeeLayout.setVisibility(View.GONE);
			waitFeeLayout.setVisibility(View.GONE);
			specialArea.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one extra-fee row from item_submit_dialog_fee, with the amount rounded to one
	 * decimal; for example, 12.34 becomes "12.3元". It uses the inflater set in onCreateDialog, so
	 * it can run only after that.
	 */
	private View createFeeItem(String name, double fee) {
		View v = inflater.inflate(R.layout.item_submit_dialog_fee, null);
		TextView moneyView = (TextView) v.findViewById(R.id.money);
		TextView titleView = (TextView) v.findViewById(R.id.title);
		moneyView.setText(String.format("%.1f元", fee));
		titleView.setText(name);

		return v;
	}

	private void initViews() {
		baseFeeLayout = (LinearLayout) findView(R.id.base_fee_layout);
		baseFeeView = (TextView) findView(R.id.base_fee);

		returnFeeLayout = (LinearLayout) findView(R.id.return_fee_layout);
		returnFeeView = (TextView) findView(R.id.return_fee);

		waitFeeLayout = (LinearLayout) findView(R.id.wait_fee_layout);
		waitFeeView = (TextView) findView(R.id.wait_fee);

		specialArea = (LinearLayout) findView(R.id.Special_area);

		totalFeeLayout = (LinearLayout) findView(R.id.total_fee_layout);
		totalFeeView = (TextView) findView(R.id.total_fee);

		cancelButton = (Button) findView(R.id.cancel);
		submitButton = (Button) findView(R.id.submit);

		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		// The listener hears the choice before the fragment is dismissed.
		if (v == cancelButton) {
			listener.onNegative();
			dismiss();
		} else if (v == submitButton) {
			listener.onPositive();
			dismiss();
		}

	}

	public interface Listener {
		void onPositive();

		void onNegative();
	}
}

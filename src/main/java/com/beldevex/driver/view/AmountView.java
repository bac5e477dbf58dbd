/*
 * A counter widget with an EditText between decrease and increase buttons that keeps its value in
 * currentNum within minNum to maxNum. Typing is parsed in afterTextChanged and button taps step
 * the value by one; both paths notify the OnAmountChangeListener, whose owner then reads
 * getCurrentNum.
 */
package com.beldevex.driver.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldevex.driver.R;
import com.beldevex.driver.utils.ToastHelper;

public class AmountView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private EditText amountEdit;
    private Button decreaseButton;
    private Button increaseButton;
    /**
     * Stored as a double but only ever holds whole numbers, from parsing or from steps of one.
     */
    private double currentNum = 0;
    /**
     * Bounds 0 and 50; the toast text states this same range, so it has to change along with them.
     */
    private int minNum = 0;
    private int maxNum = 50;

    /**
     * Optional; each notification is skipped while it is null.
     */
    private OnAmountChangeListener amountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (Button) findViewById(R.id.btnDecrease);
        increaseButton = (Button) findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(
            OnAmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Text that is not a whole number counts as 0. Out-of-range input is replaced by the bound:
     * typing 75 sets the text to "50" with the cursor after it and currentNum to 50. That setText
     * runs afterTextChanged again, so the listener hears from the nested call and then from this
     * one.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            int editNum = 0;
            try {
                editNum = Integer.parseInt(editable.toString());
                currentNum = editNum;
            } catch (NumberFormatException e) {
                editNum = 0;
                currentNum = editNum;
            }
            if (editNum > maxNum) {
                amountEdit.setText(String.valueOf(maxNum));
                amountEdit.setSelection(String.valueOf(maxNum).length());
                currentNum = maxNum;
                ToastHelper.ShowToast("请输入0-50之间的数字", getContext());

            } else if (editNum < minNum) {
                // A number below the minimum is clamped the same way, to minNum.
                amountEdit.setText(String.valueOf(minNum));
                amountEdit.setSelection(String.valueOf(minNum).length());
                currentNum = minNum;
                ToastHelper.ShowToast("请输入0-50之间的数字", getContext());
            }

        } else {
            // An empty field means 0; onClick empties the field when the value reaches minNum.
            currentNum = 0;
        }

        if (amountChangeListener != null) {
            amountChangeListener.onAmountChange(AmountView.this);
        }
    }

    public interface OnAmountChangeListener {
        public void onAmountChange(View view);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnDecrease) {
            if (currentNum <= minNum) {
                ToastHelper.ShowToast("请输入0-50之间的数字", getContext());
                return;
            }
            currentNum -= 1;
            // At the minimum the field is emptied instead of showing "0"; afterTextChanged reads
            // empty as 0, so going from 1 down leaves currentNum 0 and a blank field.
            if (currentNum == minNum) {
                amountEdit.setText("");
            } else {
                // %.0f prints the whole number without a decimal part, so 3.0 appears as "3" and
                // the cursor goes after it.
                amountEdit.setText(String.format("%.0f", currentNum));
                amountEdit.setSelection(String.format("%.0f", currentNum).length());

            }
        } else if (view.getId() == R.id.btnIncrease) {
            if (currentNum >= maxNum) {
                ToastHelper.ShowToast("请输入0-50之间的数字", getContext());
                return;
            }
            currentNum += 1;
            amountEdit.setText(String.format("%.0f", currentNum));
            amountEdit.setSelection(String.format("%.0f", currentNum).length());
        }
        amountEdit.clearFocus();

        if (amountChangeListener != null) {

            amountChangeListener.onAmountChange(AmountView.this);
        }
    }

    /**
     * Read by collectSpecialBills to fill each fee item's bill.
     */
    public double getCurrentNum() {
        return currentNum;
    }
}

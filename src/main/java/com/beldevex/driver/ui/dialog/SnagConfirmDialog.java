package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.utils.StringUtil;

import unnamed.SnagConfirmApiCallback;

/**
 * Asks the driver to confirm the grab. Confirm sends the grab request for the pushed goods (with
 * the push type); SnagConfirmApiCallback handles the answer, closes this dialog and moves the
 * snag listener on. Cancel only closes this dialog, so the snag dialog keeps counting.
 */
public class SnagConfirmDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private SnagDialog.Lisener listener;
    private PushGoodsBean pushBean;
    private GoodsBean goods;
    private Button confirmButton;
    private Button cancelButton;

    public static Context getContext(SnagConfirmDialog self) {
        return self.context;
    }

    public static Dialog getDialog(SnagConfirmDialog self) {
        return self.dialog;
    }

    public static SnagDialog.Lisener getListener(SnagConfirmDialog self) {
        return self.listener;
    }

    public void show(Context context, PushGoodsBean pushBean, GoodsBean goods, SnagDialog.Lisener listener) {
        this.context = context;
        this.pushBean = pushBean;
        this.goods = goods;
        this.listener = listener;
        View rootView = View.inflate(context, R.layout.dialog_snag_confirm, null);
        TextView contentView = (TextView) rootView.findViewById(R.id.content);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        GoodsBean.FeeTotalInfoBean fee = goods.getFeeTotalInfo();
        contentView.setText(String.format("运费 %s 元/整车，确定抢这一单吗？",
                StringUtil.formatNumber((float) (fee.getDriverBaseBill() + fee.getDriverReturnTripBill()))));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog = new AlertDialog.Builder(context).setView(rootView).setCancelable(false).create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Disabled until the answer closes the dialog, so the grab is sent once.
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);
            GoodsRequest.snagGoods(context, goods.get_id(), pushBean.getPushType(), new SnagConfirmApiCallback(this));
        } else if (v == cancelButton) {
            dialog.dismiss();
        }
    }
}

/*
 * Handles the confirm click on the return-bill notice. It closes the material dialog first and
 * then calls the notice dialog's listener, passing null as the view.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.dialog.NotifyNeedReturnBillDialog;

/**
 * 回单通知
 */
public class NotifyReturnBillConfirmListener implements View.OnClickListener {
    final MaterialDialog materialDialog;
    final NotifyNeedReturnBillDialog notifyDialog;

    public NotifyReturnBillConfirmListener(NotifyNeedReturnBillDialog dialog, MaterialDialog materialDialog) {
        notifyDialog = dialog;
        this.materialDialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        materialDialog.dismiss();
        // The listener has to accept a null view.
        NotifyNeedReturnBillDialog.getListener(notifyDialog).onClick(null);
    }
}

/*
 * When the snag dialog is dismissed, cancels its countdown and destroys its route search, each
 * only if it exists, so no later tick touches the button of the dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.beldevex.driver.ui.dialog.SnagDialog;

public class SnagDialogDismissListener implements DialogInterface.OnDismissListener {
    final SnagDialog dialog;

    public SnagDialogDismissListener(SnagDialog snagDialog) {

        this.dialog = snagDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (SnagDialog.getCountDownTimer(dialog) != null) {
            SnagDialog.getCountDownTimer(dialog).cancel();
        }
        if (SnagDialog.getRoutePlanSearch(dialog) != null) {
            SnagDialog.getRoutePlanSearch(dialog).destroy();
        }


    }
}

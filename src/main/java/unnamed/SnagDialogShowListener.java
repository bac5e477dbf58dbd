/*
 * When the snag dialog appears, starts its countdown if the configured ready time is positive;
 * otherwise the button is enabled at once. The timer must already exist, because it is not
 * null-checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.ui.dialog.SnagDialog;

public class SnagDialogShowListener implements DialogInterface.OnShowListener {
    final SnagDialog dialog;

    public SnagDialogShowListener(SnagDialog snagDialog) {
        this.dialog = snagDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        if (ConfigHelper.getSnagReadyTime() > 0) {
            SnagDialog.getCountDownTimer(dialog).start();
        } else {
            SnagDialog.getSnagButton(dialog).setEnabled(true);
        }

    }
}

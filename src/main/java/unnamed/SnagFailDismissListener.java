/*
 * Calls the fail dialog listener's onNext whenever the snag fail dialog is dismissed, however it
 * closes. The listener must be set.
 */
package unnamed;

import android.content.DialogInterface;

import com.beldevex.driver.ui.dialog.SnagFailDialog;

public class SnagFailDismissListener implements DialogInterface.OnDismissListener {
    final SnagFailDialog dialog;

    public SnagFailDismissListener(SnagFailDialog failDialog) {

        this.dialog = failDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SnagFailDialog.getListener(dialog).onNext();
    }
}

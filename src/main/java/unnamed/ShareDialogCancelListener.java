/*
 * Closes the share dialog fragment when the cancel view is clicked, the same as
 * ShareDialogCloseListener does.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.dialog.ShareDialogFragment;

public class ShareDialogCancelListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    public ShareDialogCancelListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}

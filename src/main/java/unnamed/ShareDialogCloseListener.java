/*
 * Closes the share dialog fragment when the close view is clicked, the same as
 * ShareDialogCancelListener does.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.dialog.ShareDialogFragment;

public class ShareDialogCloseListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    public ShareDialogCloseListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}

/*
 * Dialog button handler on SnagSuccessActivity: it dials a fixed number, closes the dialog and
 * then calls returnToMain. It keeps the activity and the dialog given at construction.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.activity.SnagSuccessActivity;
import com.beldevex.driver.utils.CommonUtil;

public class SnagSuccessDialListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final SnagSuccessActivity activity;
    final MaterialDialog dialog;
    //endregion

    //region [---------------constructor-------------------]
    public SnagSuccessDialListener(SnagSuccessActivity act, MaterialDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        CommonUtil.dial(activity.mContext, "4001234567");
        // This follows the same order as the contact button: first the action, then the dialog,
        // then returnToMain.
        dialog.dismiss();
        SnagSuccessActivity.returnToMain(activity);
    }
    //endregion
}

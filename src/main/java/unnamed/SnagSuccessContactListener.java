/*
 * Dialog button handler on SnagSuccessActivity: it starts ContactIntentServer for the current
 * goods, closes the dialog and calls returnToMain.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.server.ContactIntentServer;
import com.beldevex.driver.ui.activity.SnagSuccessActivity;

public class SnagSuccessContactListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final SnagSuccessActivity activity;
    /**
     * This is the dialog the button belongs to, and it is dismissed on click.
     */
    final MaterialDialog dialog;
    //endregion

    //region [---------------constructor-------------------]
    public SnagSuccessContactListener(SnagSuccessActivity act, MaterialDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        ContactIntentServer.start(activity.mContext, SnagSuccessActivity.getGoodsBean(activity).get_id());
        // Closing the dialog before returnToMain keeps it from outliving the activity window it is
        // attached to.
        dialog.dismiss();
        SnagSuccessActivity.returnToMain(activity);
    }
    //endregion
}

/*
 * Click handler that closes the photo approval screen by calling finish on the activity passed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.ApprovePhotosActivity;

public class ApprovePhotosCloseListener implements View.OnClickListener {


    final ApprovePhotosActivity approvePhotosActivity;

    public ApprovePhotosCloseListener(ApprovePhotosActivity approvePhotosActivity) {
        this.approvePhotosActivity = approvePhotosActivity;
    }


    /**
     * No result is set before the screen closes.
     */
    @Override
    public void onClick(View v) {
        approvePhotosActivity.finish();
    }
}

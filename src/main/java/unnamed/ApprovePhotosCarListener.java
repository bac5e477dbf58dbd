package unnamed;

import android.view.View;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.ui.activity.ApprovePhotosActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;

/**
 * Shows the car photo (getVp2) of the bean given at construction. The driving-license and avatar
 * listeners use getVp1 and getVp3.
 */
public class ApprovePhotosCarListener implements View.OnClickListener {


    final ApprovePhotosActivity approvePhotosActivity;
    final DriverBean bean;

    public ApprovePhotosCarListener(ApprovePhotosActivity approvePhotosActivity, DriverBean bean) {
        this.approvePhotosActivity = approvePhotosActivity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.openPhotoDetail(approvePhotosActivity.mContext, bean.getVp2());
    }
}

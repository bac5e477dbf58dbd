package unnamed;

import android.view.View;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.ui.activity.ApprovePhotosActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;

/**
 * Shows the driving-license photo (getVp1) of the bean given at construction. The car and avatar
 * listeners use getVp2 and getVp3.
 */
public class ApprovePhotosDrivingLicenseListener implements View.OnClickListener {

    final ApprovePhotosActivity approvePhotosActivity;
    final DriverBean bean;

    public ApprovePhotosDrivingLicenseListener(ApprovePhotosActivity approvePhotosActivity, DriverBean bean) {
        this.approvePhotosActivity = approvePhotosActivity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.openPhotoDetail(approvePhotosActivity.mContext, bean.getVp1());
    }
}

package unnamed;

import android.view.View;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.ui.activity.ApprovePhotosActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;

/**
 * Shows the avatar photo (getVp3) of the bean given at construction. The driving-license and car
 * listeners use getVp1 and getVp2.
 */
public class ApprovePhotosAvatarListener implements View.OnClickListener {

    final ApprovePhotosActivity approvePhotosActivity;
    final DriverBean bean;

    public ApprovePhotosAvatarListener(ApprovePhotosActivity approvePhotosActivity, DriverBean bean) {
        this.approvePhotosActivity = approvePhotosActivity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.openPhotoDetail(approvePhotosActivity.mContext, bean.getVp3());
    }
}

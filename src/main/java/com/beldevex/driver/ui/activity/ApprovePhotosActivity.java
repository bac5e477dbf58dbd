/*
 * Shows the current user's three approval photos (vp1, vp2, vp3) in drawee views, under a titled
 * header with a back button. Each photo is shown and made clickable only when its URL string is
 * non-empty. Each click listener receives the activity and the same DriverBean.
 */
package com.beldevex.driver.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;

import unnamed.ApprovePhotosCarListener;
import unnamed.ApprovePhotosCloseListener;
import unnamed.ApprovePhotosDrivingLicenseListener;
import unnamed.ApprovePhotosAvatarListener;

public class ApprovePhotosActivity extends BaseHeadActivity {

    private SimpleDraweeView drivingLicenseView;
    private SimpleDraweeView carView;
    private SimpleDraweeView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_photos_approve);
        // The views must be bound before showPhotos fills them.
        initViews();
        showPhotos();
    }

    private void showPhotos(){
        showTitle("认证照片");
        showBackButton(new ApprovePhotosCloseListener(ApprovePhotosActivity.this));

        // The bean is read once, so all three views reflect the same user object.
        DriverBean bean = AccountHelper.getUser();

        // An empty or null URL leaves the view with no image and no click listener.
        if(!TextUtils.isEmpty(bean.getVp1())){
            drivingLicenseView.setImageURI(Uri.parse(bean.getVp1()));
            drivingLicenseView.setOnClickListener(new ApprovePhotosDrivingLicenseListener(ApprovePhotosActivity.this,bean));
        }

        if(!TextUtils.isEmpty(bean.getVp2())){
            carView.setImageURI(Uri.parse(bean.getVp2()));
            carView.setOnClickListener(new ApprovePhotosCarListener(ApprovePhotosActivity.this,bean));
        }

        if(!TextUtils.isEmpty(bean.getVp3())){
            avatarView.setImageURI(Uri.parse(bean.getVp3()));
            avatarView.setOnClickListener(new ApprovePhotosAvatarListener(ApprovePhotosActivity.this,bean));
        }
    }

    private void initViews(){
        drivingLicenseView = (SimpleDraweeView)findViewById(R.id.drivingLicensePhoto);
        carView = (SimpleDraweeView)findViewById(R.id.CarPhoto);
        avatarView = (SimpleDraweeView)findViewById(R.id.avatarPhoto);
    }
}

/*
 * Shows the signed-in driver's profile: avatar, name, mobile, vehicle summary, license id, area
 * and how many approval-photo fields are filled. It also offers a logout confirmation, a
 * tap-to-dial support line and a link to ApprovePhotosActivity. findViews must run before
 * initViews, because initViews reads the cached views and the user field. initViews runs once
 * during setup and again on every DriverInfoDowloadSuccessEvent, re-reading the stored user each
 * time so the screen follows the latest download. The EventBus registration made in onCreate is
 * released in onDestroy.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.event.DriverInfoDowloadSuccessEvent;
import com.beldevex.driver.event.LogoutEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.DriverInfoBackClickListener;
import unnamed.DriverInfoLogoutCallback;

/**
 * 个人信息
 */
public class DriverInfoActivity extends BaseHeadActivity implements View.OnClickListener {

    private TextView serviceNumber;
    private TextView idButton;
    private TextView area;
    private TextView areaButton;
    private TextView carButton;
    private TextView phone;
    private TextView phoneButton;
    private TextView car;
    private TextView name;
    private TextView licenseText;
    private TextView nameButton;
    private TextView avatarButton;
    private SimpleDraweeView avatar;

    /**
     * Driver shown on screen. initViews dereferences it without a check, so it must be non-null
     * before the first initViews call; onCreate ensures this by returning before setupScreen when
     * it is null.
     */
    private DriverBean user;
    private Button logoutButton;
    private TextView approvePhotosButton;
    private TextView approvePhotosCount;
    /**
     * Car-type list read once from ConfigHelper, only after the user check has passed.
     */
    private List<CarTypeBean> carTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registering before the null-user early return means the unregister in onDestroy always
        // has a matching register.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_driver_info);
        findViews();
        // With no stored user, this opens MainActivity with flags that clear the activities above
        // it, posts LogoutEvent and sets up nothing more.
        user = AccountHelper.getUser();
        if (user == null) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            EventBus.getDefault().post(new LogoutEvent());
            return;
        }
        carTypes = ConfigHelper.getCarType();
        setupScreen();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The support text is built from HTML so the number shows in the highlight color; tapping it
     * reaches onClick, which dials.
     */
    private void setupScreen() {
        showTitle("个人信息");
        showBackButton(new DriverInfoBackClickListener(this));
        initViews();
        serviceNumber.setText(Html.fromHtml(String.format("更改资料请联系客服：<font color='#ff9000'>%s</color>", "400-0000-000")));
        serviceNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the cached fields. Only logoutButton,
        // approvePhotosButton and serviceNumber are given this listener, so the other button
        // fields never reach here.
        if (view == logoutButton) {
            // Only asks for confirmation; what the dialog buttons do is decided by
            // DriverInfoLogoutCallback, which is built with this activity.
            new MaterialDialog.Builder(mContext)
                    .title("确定退出当前账号？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new DriverInfoLogoutCallback(this))
                    .show();
        } else if (view == serviceNumber) {
            CommonUtil.dial(mContext, "4000000000");
        } else if (view == approvePhotosButton) {
            startActivity(new Intent(mContext, ApprovePhotosActivity.class));
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so views can be updated
     * directly. The event's contents are ignored; the user is re-read from AccountHelper instead.
     */
    public void onEventMainThread(DriverInfoDowloadSuccessEvent event) {
        user = AccountHelper.getUser();
        this.initViews();
    }

    private void initViews() {
        avatar.setImageURI(Uri.parse(user.getDriverAvatar()));
        name.setText(user.getName());
        phone.setText(user.getMobile());
        car.setText(GoodsHelper.getCarInfo(user.getCarInfo()));
        licenseText.setText(user.getLicenseId());
        // Counts the non-empty photo fields among vp1, vp2 and vp3. For example, vp1 and vp3 set
        // with vp2 null gives "2 张". Null and "" both count as empty.
        int total = 0;
        if (!TextUtils.isEmpty(user.getVp1())) {
            total++;
        }
        if (!TextUtils.isEmpty(user.getVp2())) {
            total++;
        }
        if (!TextUtils.isEmpty(user.getVp3())) {
            total++;
        }
        approvePhotosCount.setText(total + " 张");
        area.setText(user.getAreaName());
    }

    /**
     * Caches every view by id and attaches click handling for logout and approval photos;
     * serviceNumber gets its listener later, in setupScreen.
     */
    private void findViews() {
        avatarButton = (TextView) findViewById(R.id.avatarButton);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nameButton = (TextView) findViewById(R.id.nameButton);
        name = (TextView) findViewById(R.id.name);

        areaButton = (TextView) findViewById(R.id.areaButton);
        area = (TextView) findViewById(R.id.area);
        phoneButton = (TextView) findViewById(R.id.phoneButton);
        phone = (TextView) findViewById(R.id.phone);
        carButton = (TextView) findViewById(R.id.carButton);
        car = (TextView) findViewById(R.id.car);
        idButton = (TextView) findViewById(R.id.idButton);
        licenseText = (TextView) findViewById(R.id.id);

        approvePhotosButton = (TextView) findViewById(R.id.approvePhotosButton);
        approvePhotosCount = (TextView) findViewById(R.id.approvePhotos);

        serviceNumber = (TextView) findViewById(R.id.service_number);
        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);

        approvePhotosButton.setOnClickListener(this);
    }
}

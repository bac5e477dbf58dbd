/*
 * Builds the settings screen: it shows the stored driver profile, refreshes it when a
 * download-success event arrives, and routes button taps to profile, share, feedback, about,
 * update-check and dial actions. onCreate registers with EventBus before starting
 * DriverInfoIntentServer, and onDestroy unregisters, so onEventMainThread can reload the profile
 * from AccountHelper while the screen lives. Update checks go through UmengUpdateAgent:
 * setupScreen sets its listener for the startup check, and checkUpdate replaces that listener for
 * manual checks. The permission button appears only for one device manufacturer.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.update.UmengUpdateAgent;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.event.DriverInfoDowloadSuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.ui.dialog.ShareDialogFragment;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.StringUtil;

import de.greenrobot.event.EventBus;

import unnamed.SettingAutoStartListener;
import unnamed.SettingBackListener;
import unnamed.SettingUpdateCheckListener;
import unnamed.SettingUpdateResultListener;

public class SettingActivity extends BaseHeadActivity implements View.OnClickListener {
    private RelativeLayout driverAreaView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView carView;
    private ImageView levelView;
    private TextView finishOrderCountView;
    private TextView goodRateView;
    private TextView badRateView;
    private Button personButton;
    private Button shareButton;
    private Button feedbackButton;
    private Button aboutUsButton;
    private Button permissionButton;
    private Button checkUpdateButton;
    private Button serverButton;
    private TextView versionNameView;
    private TextView serviceNumberView;
    private DriverBean driverBean;
    private ShareDialogFragment shareDialog;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting);
        // Shows the stored profile at once; onEventMainThread reloads it if a
        // DriverInfoDowloadSuccessEvent arrives later.
        driverBean = AccountHelper.getUser();
        DriverInfoIntentServer.start(mContext);
        // initViews must run before setupScreen, which writes into the views that initViews finds.
        initViews();
        setupScreen();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupScreen() {
        // Hidden here first; setupPermissionButton, called last, shows it again only for the
        // matching manufacturer.
        permissionButton.setVisibility(View.GONE);
        showBackButton(new SettingBackListener(this));
        showDriver();
        serviceNumberView.setText("400-0000-000");
        UmengUpdateAgent.setUpdateListener(new SettingUpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(getApplicationContext());
        setupPermissionButton();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the views can be
     * updated directly here.
     */
    public void onEventMainThread(DriverInfoDowloadSuccessEvent success) {
        driverBean = AccountHelper.getUser();
        showDriver();
    }

    /**
     * With no profile, the views keep their layout defaults.
     */
    private void showDriver() {
        if (driverBean != null) {
            if (driverBean.getLevel() == DriverBean.LEVEL_GLOD) {
                showTitle("金牌司机");
            } else {
                showTitle("普通司机");
            }
            // Shows the name, two spaces, then the credit to one decimal: a credit of 4.56 shows
            // as "4.6 分".
            nameView.setText(String.format("%s  %.1f 分", driverBean.getName(), driverBean.getCredit()));
            if (driverBean.getLevel() == DriverBean.LEVEL_GLOD) {
                levelView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift
                // between levels.
                levelView.setVisibility(View.INVISIBLE);
            }
            carView.setText(GoodsHelper.getCarInfoSimple(driverBean.getCarInfo()));
            avatarView.setImageURI(Uri.parse(driverBean.getDriverAvatar()));
            finishOrderCountView.setText(StringUtil.formatNumber(driverBean.getFinishedBills()));
            goodRateView.setText(StringUtil.formatNumber(driverBean.getHighOpinions()));
            badRateView.setText(StringUtil.formatNumber(driverBean.getLowOpinions()));
            ratingBar.setRating((float) driverBean.getCredit());
        }
    }

    @Override
    public void onClick(View view) {
        // The person button and the driver area both open the same DriverInfoActivity.
        if (view == personButton) {
            startActivity(new Intent(mContext, DriverInfoActivity.class));
        } else if (view == driverAreaView) {
            startActivity(new Intent(mContext, DriverInfoActivity.class));
        } else if (view == shareButton) {
            // Share needs a config with at least one share setting and does nothing otherwise;
            // only the first setting is used.
            ConfigBean configBean = ConfigHelper.getConfigBean();
            if (configBean != null) {
                if (configBean.getShareSettings() != null) {
                    if (configBean.getShareSettings().size() > 0) {
                        // The dialog is built once and reused, so later changes to the config do
                        // not reach it.
                        if (shareDialog == null) {
                            shareDialog = ShareDialogFragment.create(configBean.getShareSettings().get(0));
                        }
                        shareDialog.show(getSupportFragmentManager(), "share");
                    }
                }

            }
        } else if (view == feedbackButton) {
            startActivity(new Intent(mContext, FeedBackActivity.class));
        } else if (view == aboutUsButton) {
            ConfigBean configBean = ConfigHelper.getConfigBean();
            // Falls back to a fixed page when there is no config or its about URL is empty.
            if (configBean == null || TextUtils.isEmpty(configBean.getAboutUrl())) {
                WebHelper.openWeb(mContext, "http://logistics.example/", "关于我们");
            } else {
                WebHelper.openWeb(mContext, configBean.getAboutUrl(), "关于我们");
            }
        } else if (view == checkUpdateButton) {
            checkUpdate();
        } else if (view == serverButton) {
            CommonUtil.dial(mContext, "4000000000");
        }

    }

    private void setupPermissionButton() {
        // Exact, case-sensitive match on Build.MANUFACTURER.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            permissionButton.setVisibility(View.VISIBLE);
            permissionButton.setText("小米系统权限设置");
            permissionButton.setOnClickListener(new SettingAutoStartListener(this));

        }
    }

    /**
     * This class never dismisses the progress dialog it shows here.
     */
    private void checkUpdate() {
        showProgressDialog("正在检查…");
        // Replaces the listener from setupScreen so this manual check's result goes to
        // SettingUpdateResultListener.
        UmengUpdateAgent.setUpdateListener(new SettingUpdateResultListener(this));
        UmengUpdateAgent.update(getApplicationContext());

    }

    /**
     * Only these seven controls route taps to onClick; the permission button gets its own listener
     * in setupPermissionButton.
     */
    private void initViews() {
        driverAreaView = (RelativeLayout) findViewById(R.id.driverArea);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        carView = (TextView) findViewById(R.id.car);
        levelView = (ImageView) findViewById(R.id.driverLevel);
        finishOrderCountView = (TextView) findViewById(R.id.finishOrderNumber);
        goodRateView = (TextView) findViewById(R.id.goodRateNumber);
        badRateView = (TextView) findViewById(R.id.bagRateNumber);
        personButton = (Button) findViewById(R.id.person);
        shareButton = (Button) findViewById(R.id.share);
        feedbackButton = (Button) findViewById(R.id.feedback);
        aboutUsButton = (Button) findViewById(R.id.about_us);
        permissionButton = (Button) findViewById(R.id.permission);
        checkUpdateButton = (Button) findViewById(R.id.check_update);
        serverButton = (Button) findViewById(R.id.server);
        versionNameView = (TextView) findViewById(R.id.verson_name);
        serviceNumberView = (TextView) findViewById(R.id.service_number);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        personButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        aboutUsButton.setOnClickListener(this);
        checkUpdateButton.setOnClickListener(this);
        serverButton.setOnClickListener(this);
        driverAreaView.setOnClickListener(this);
    }

    /**
     * Exposes the version label, which this class never fills in itself, to outside code.
     */
    public static TextView getVersionNameView(SettingActivity activity) {
        return activity.versionNameView;
    }
}

/*
 * The post-login hub. Without a login it goes to LoginActivity, showing a toast first when the
 * intent carries "relogin", and finishes. Otherwise it starts repeating location updates, shows a
 * loading image and hosts four fragments in a pager that cannot be swiped, switched by a radio
 * group. The tab layout sits in a ViewStub that only setupTabs inflates, so the tab fields stay
 * null until then; this is why the GoToMainEvent handler checks them. EventBus registration
 * happens before the login check and is released in onDestroy.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.umeng.update.UmengUpdateAgent;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.bean.SpecialBean;
import com.beldevex.driver.event.ConfigDownloadSuccessEvent;
import com.beldevex.driver.event.GoToMainEvent;
import com.beldevex.driver.event.LogoutEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.server.ConfigDowloadIntentServer;
import com.beldevex.driver.server.SnagServer;
import com.beldevex.driver.server.UploadPhoneInfoIntentServer;
import com.beldevex.driver.ui.dialog.IsExitDialog;
import com.beldevex.driver.ui.fragment.BaseFragment;
import com.beldevex.driver.ui.fragment.MainBroadcastFragment;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;
import com.beldevex.driver.ui.fragment.MainInComeFragment;
import com.beldevex.driver.ui.fragment.MainMyGoodsFragment;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.ToastHelper;
import com.beldevex.driver.view.CustomViewPager;

import de.greenrobot.event.EventBus;

import unnamed.MainCrossfadeRunnable;
import unnamed.MainTabCheckedListener;
import unnamed.MainUpgradeDialogListener;

public class MainActivity extends BaseActivity implements IsExitDialog.ExitListener {

    /**
     * Used both as the page count and as the offscreen limit; it must match the cases 0 to 3 in
     * getItem.
     */
    public static final int MAIN_TAB_COUNT = 4;

    private CustomViewPager contentPager;
    private RelativeLayout mainArea;
    private MainPagerAdapter pagerAdapter;
    private RadioGroup tabGroup;
    private Context context;
    private RadioButton tabCurrentGoods;
    private RadioButton tabMyGoods;
    private RadioButton tabInCome;
    private RadioButton tabBroadcast;
    private ImageView loadingImage;
    private ViewStub viewStub;

    /**
     * These static accessors expose private views and the context to other classes.
     */
    public static ImageView getLoadingImage(MainActivity mainActivity) {
        return mainActivity.loadingImage;
    }

    public static RelativeLayout getMainArea(MainActivity mainActivity) {
        return mainActivity.mainArea;
    }

    public static RadioButton getTabCurrentGoods(MainActivity mainActivity) {
        return mainActivity.tabCurrentGoods;
    }

    public static RadioButton getTabMyGoods(MainActivity mainActivity) {
        return mainActivity.tabMyGoods;
    }

    public static RadioButton getTabInCome(MainActivity mainActivity) {
        return mainActivity.tabInCome;
    }

    public static RadioButton getTabBroadcast(MainActivity mainActivity) {
        return mainActivity.tabBroadcast;
    }

    public static CustomViewPager getContentPager(MainActivity mainActivity) {
        return mainActivity.contentPager;
    }

    public static Context getContext(MainActivity mainActivity) {
        return mainActivity.context;
    }

    /**
     * Static flag, set true at the start of onCreate (even when onCreate then routes to login) and
     * false in onDestroy.
     */
    public static boolean isAlivie = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isAlivie = true;
        // Lets update checks run on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        EventBus.getDefault().register(this);
        // Started before the login check, so it runs whether or not a user is signed in.
        ConfigDowloadIntentServer.start(context);
        if (!AccountHelper.isLogin()) {
            if (getIntent().hasExtra("relogin")) {
                ToastHelper.ShowToastLong("授权已过期，请重新登录", context);
            }
            startActivity(new Intent(context, LoginActivity.class));
            // Finishing and returning here means the layout is never set and every view field
            // stays null.
            finish();
            return;
        }
        LocationHelper.startLocationServiceRepeat(context);
        setContentView(R.layout.activity_main);
        findLoadingViews();
        // The Handler is created on the main thread, so MainCrossfadeRunnable runs there 1600 ms
        // later with this activity.
        new Handler().postDelayed(new MainCrossfadeRunnable(this), 1600);
        // First check uses whatever config is cached now; ConfigDownloadSuccessEvent repeats it
        // with newer config.
        checkForceUpdate();
        saveVersionCode();
        setupTabs();
        UploadPhoneInfoIntentServer.start(context);
        SnagServer.start(context);
    }

    /**
     * Stores the installed version code only when it is greater than the stored one, which
     * defaults to 0. For example, stored 14 and installed 15 writes 15; a lower installed version
     * leaves 14. commit writes synchronously.
     */
    private void saveVersionCode() {
        int versionCode = CommonUtil.getVersionCode(context);
        int version = MyApplication.getSharedPreferences().getInt("version_code", 0);
        if (versionCode > version) {
            MyApplication.getSharedPreferences().edit().putInt("version_code", versionCode).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing; a confirmed dialog calls ok(), which
        // finishes.
        IsExitDialog isExit = new IsExitDialog(this);
        //显示dialog
        isExit.show(this.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void ok() {
        finish();
    }

    private void setupTabs() {
        // A ViewStub can be inflated only once, so setupTabs must run at most once per instance.
        View view = viewStub.inflate();
        bindTabViews(view);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        // Paging is off, so only the radio group changes pages.
        contentPager.setPagingEnabled(false);
        tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        // A limit of 4 with four pages keeps every created fragment alive.
        contentPager.setOffscreenPageLimit(MAIN_TAB_COUNT);
        // Checked after the listener is attached, so the listener handles the first selection.
        tabCurrentGoods.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isAlivie = false;
    }

    public void onEventMainThread(ConfigDownloadSuccessEvent event) {
        checkForceUpdate();
    }

    public void onEventMainThread(LogoutEvent event) {
        // Logout returns to the login screen and closes this one.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    public void onEventMainThread(GoToMainEvent event) {
        if (tabGroup != null && tabCurrentGoods != null) {
            // Clearing first makes setChecked(true) raise a change even when the first tab was
            // already checked; otherwise re-checking the same button reports nothing.
            tabGroup.clearCheck();
            tabCurrentGoods.setChecked(true);
        }
    }

    // Forces an update when the config marks the installed version for it, otherwise checks normally
    private void checkForceUpdate() {
        ConfigBean configBean = ConfigHelper.getConfigBean();
        int versionCode = CommonUtil.getVersionCode(context);
        if (configBean == null || configBean.getForceToUpdateForAndroid() == null) {
            UmengUpdateAgent.update(this);
            return;
        }
        boolean isUpdate = false;
        for (int i = 0; i < configBean.getForceToUpdateForAndroid().size(); i++) {
            if (versionCode == configBean.getForceToUpdateForAndroid().get(i).getVersion()) {
                isUpdate = true;
                if (configBean.getForceToUpdateForAndroid().get(i).isFocusUpdata()) {
                    // Same matching rule as the login screen: only a listed, forced version gets
                    // the dialog listener and forceUpdate.
                    UmengUpdateAgent.setDialogListener(new MainUpgradeDialogListener(this));
                    UmengUpdateAgent.update(context);
                    UmengUpdateAgent.forceUpdate(context);
                }
                return;
            }
        }
        if (!isUpdate) {
            UmengUpdateAgent.update(this);
        }
    }

    /**
     * Called by CurrentOrderEndFragment with the chosen extra fees. MainActivity shows no fee, so
     * there is nothing to refresh.
     */
    public void refreshFeeView(double totalSpecialFee, SpecialBean specialBean) {
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page is first needed and then keeps the
     * fragment in the FragmentManager. Any unexpected position falls back to
     * MainCurrentGoodsFragment.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new MainCurrentGoodsFragment();
                    break;

                case 1:
                    fragment = new MainMyGoodsFragment();
                    break;
                case 2:
                    fragment = new MainInComeFragment();
                    break;
                case 3:
                    fragment = new MainBroadcastFragment();
                    break;
                default:
                    fragment = new MainCurrentGoodsFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return MAIN_TAB_COUNT;
        }
    }

    private void findLoadingViews() {
        loadingImage = (ImageView) findViewById(R.id.app_loading);
        viewStub = (ViewStub) findViewById(R.id.viewstub);
    }

    /**
     * Looks the tab views up inside the inflated stub view rather than the activity root.
     */
    private void bindTabViews(View view) {
        tabGroup = (RadioGroup) view.findViewById(R.id.main_radio);
        tabCurrentGoods = (RadioButton) view.findViewById(R.id.radio_button1);
        tabMyGoods = (RadioButton) view.findViewById(R.id.radio_button2);
        tabInCome = (RadioButton) view.findViewById(R.id.radio_button3);
        tabBroadcast = (RadioButton) view.findViewById(R.id.radio_button4);
        contentPager = (CustomViewPager) view.findViewById(R.id.contentArea);
        mainArea = (RelativeLayout) view.findViewById(R.id.mainArea);
    }
}

/*
 * Settings screen with share, feedback, about, update-check and fee-rule buttons, plus a system
 * permission shortcut shown for one device maker only. onCreate inflates the layout, and findViews
 * wires the common buttons to onClick. Then the title, the back button and the permission button
 * are set up. The about and fee-rule links come from the config held by ConfigHelper, and only the
 * about page has a built-in fallback.
 */
package com.beldevex.driver.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.ui.dialog.ShareDialogFragment;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.ToastHelper;

public class DriverSetting extends BaseHeadActivity implements View.OnClickListener {

	private TextView versionNameView;//版本名字

	private Button shareButton;// 分享

	private Button feedbackButton;

	private Button aboutUsButton;

	private Button checkUpdateButton;
	
	private Button priceDetailButton;

	private ShareDialogFragment shareDialog;
	
	private Button permissionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_driver_setting);
		findViews();
		initPermissionButton();
	}

	/**
	 * 初始化权限按钮
	 */
	private void initPermissionButton() {
		// Hidden first, so it shows only when the manufacturer check below passes.
		permissionButton.setVisibility(View.GONE);
		setupTitleAndPermission();
	}

	private void setupTitleAndPermission() {
		showBackButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		showTitle("设置");
		// Exact, case-sensitive match on the manufacturer string; devices from other makers never
		// see the button.
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			permissionButton.setVisibility(View.VISIBLE);
			permissionButton.setText("小米系统权限设置");
			// This button gets its own listener here; the shared onClick has no branch for it.
			permissionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastHelper.ShowToast("为了保证能正常推送货源，请确保 GPS 和悬浮窗权限正常开启", mContext);
					Intent autoStartIntent = new Intent();
					// Vendor-specific action; a system without its screen has no handler, and then
					// the reminder alone is shown.
					autoStartIntent.setAction("miui.intent.action.OP_AUTO_START");
					autoStartIntent.addCategory(Intent.CATEGORY_DEFAULT);
					try {
						startActivity(autoStartIntent);
					} catch (ActivityNotFoundException e) {
					}
				}
			});
		}
	}

	private void findViews() {
		shareButton = (Button) findViewById(R.id.share);
		aboutUsButton = (Button) findViewById(R.id.about_us);
		checkUpdateButton = (Button) findViewById(R.id.check_update);
		versionNameView = (TextView) findViewById(R.id.verson_name);
		priceDetailButton=(Button)findViewById(R.id.price_detail);
		feedbackButton=(Button)findViewById(R.id.feedback);
		permissionButton=(Button)findViewById(R.id.permission);
		shareButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		aboutUsButton.setOnClickListener(this);
		checkUpdateButton.setOnClickListener(this);
		priceDetailButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			ConfigBean config = ConfigHelper.getConfigBean();
			// Sharing needs a loaded config with at least one share setting, otherwise the tap
			// does nothing; only the first setting is used.
			if(config!=null&&config.getShareSettings()!=null&&config.getShareSettings().size() > 0){
				// The dialog is built once and reused, so it keeps the setting it was created with
				// even if the config changes later.
				if(shareDialog==null){
					shareDialog = ShareDialogFragment.create(config.getShareSettings().get(0));
				}
				shareDialog.show(getSupportFragmentManager(), "share");
			}
		} else if(v==feedbackButton){
			startActivity(new Intent(mContext, FeedBackActivity.class));
		} else if (v == aboutUsButton) {
			ConfigBean config = ConfigHelper.getConfigBean();
			if (config != null
					&& !TextUtils.isEmpty(config.getAboutUrl())) {
				// Uses the configured about URL when there is one, else a fixed fallback address,
				// so this button works even without config.
				WebHelper.openWeb(mContext, config.getAboutUrl(), "关于我们");
			} else {
				WebHelper.openWeb(mContext, "http://driver-app.example/", "关于我们");
			}
		} else if (v == checkUpdateButton) {
            CommonUtil.showUpdate(this);
		} else if(v==priceDetailButton){
			//跳转到规则页面
			ConfigBean config = ConfigHelper.getConfigBean();
			if (config != null
					&& !TextUtils.isEmpty(config.getPriceRuleUrl())) {
				WebHelper.openWeb(mContext, config.getPriceRuleUrl(), "收费说明");
			} else {
				// Unlike the about page there is no fallback here; without a rule URL the user is
				// told to exit and retry.
				ToastHelper.ShowToast("配置加载出错,请退出重试",mContext);
			}
		}
	}

}

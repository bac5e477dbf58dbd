/*
 * Shows one web page in a WebView with JavaScript on. onCreate reads the URL and the optional
 * title, share image and summary from the intent. findViews then hides the WebView behind a tinted
 * progress bar, and setUpWebView loads the page. When loading finishes, the progress bar
 * crossfades to the page, and the page can close this screen through the contact JavaScript
 * object.
 */
package com.beldevex.driver.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.helper.AnimationHelper;

public class DriverWebActivity extends BaseActivity {

	public static final String EXTRAS_URL = "extras_url";
	public static final String EXTRAS_TITLE = "extras_title";
	public static final String EXTRAS_SHARE_IMAGE = "extras_share_image";
	public static final String EXTRAS_SUMMARY = "extras_summary";
	private WebView webView;
	private ProgressBar progressBar;
	private String pageUrl;
	private String pageTitle;
	private String shareImage;
	private String shareSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The URL extra is required; the other three are read only when present and fall back to
		// an empty string.
		pageUrl = getIntent().getExtras().getString(EXTRAS_URL);
		if (getIntent().hasExtra(EXTRAS_TITLE)) {
			pageTitle = getIntent().getExtras().getString(EXTRAS_TITLE, "");
		}
		if (getIntent().hasExtra(EXTRAS_SHARE_IMAGE)) {
			shareImage = getIntent().getExtras().getString(EXTRAS_SHARE_IMAGE,
					"");
		}
		if (getIntent().hasExtra(EXTRAS_SUMMARY)) {
			shareSummary = getIntent().getExtras().getString(EXTRAS_SUMMARY,
					"");
		}
		Logger.i("url:" + pageUrl);
		setContentView(R.layout.activity_web);
		findViews();
		setUpWebView();
	}

	/**
	 * Installs the client before loading, so onPageFinished also fires for the first page.
	 */
	@SuppressLint("SetJavaScriptEnabled")//忽略启用 JavaScript 的警告
	private void setUpWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the default false lets the WebView load clicked links itself instead
				// of passing them to another app.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Swaps the spinner for the page over 400 ms; this runs on every finished page,
				// including later navigations.
				AnimationHelper.crossfade(progressBar, webView, 400);
			}
		});
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.loadUrl(pageUrl);		
		ConfigBean.ShareSettingsBean share = new ConfigBean.ShareSettingsBean();
		share.setShareUrl(pageUrl);
		if (TextUtils.isEmpty(pageTitle)) {
			share.setTitle("运到哪分享");
		} else {
			share.setTitle(pageTitle);
		}
		if (!TextUtils.isEmpty(shareImage)) {
			share.setIcon(shareImage);
		} else {
			share.setIcon("");
		}
		if (TextUtils.isEmpty(shareSummary)) {
			share.setContent(pageTitle);
		} else {
			share.setContent(shareSummary);
		}
		// Bound under the name contact, which page scripts use to reach comeBack.
		webView.addJavascriptInterface(new Contact(), "contact");
	}

	private void findViews() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Kept invisible until onPageFinished crossfades it in, so a half-loaded page is not
		// shown.
		webView.setVisibility(View.INVISIBLE);
		progressBar.getIndeterminateDrawable().setColorFilter(
				ContextCompat.getColor(mContext, R.color.orange),
				PorterDuff.Mode.SRC_IN);
	}

	/**
	 * 供页面 JS 调用，关闭当前页面
	 */
	public class Contact {
		/**
		 * Only methods carrying this annotation can be reached from page scripts.
		 */
		@JavascriptInterface
		public void comeBack() {
			finish();
		}

	}
}

/*
 * Shows a web page whose URL comes in as an intent extra, along with an optional title, share
 * image and share text, and puts a share button in the header. onCreate reads the extras and
 * inflates the layout. initViews then binds and prepares the WebView and progress bar, and
 * loadPage configures and loads the page. loadPage also builds the share settings and creates the
 * ShareDialogFragment up front; the static getters expose that dialog and the two views.
 */
package com.beldevex.driver.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.ui.dialog.ShareDialogFragment;

import unnamed.WebBackListener;
import unnamed.WebViewClientImpl;
import unnamed.WebShareListener;

/**
 * Web页面
 */
public class WebActivity extends BaseHeadActivity {
    /**
     * 页面标题
     */
    public static final String EXTRAS_TITLE = "extras_title";
    /**
     * 页面URL
     */
    public static final String EXTRAS_URL = "extras_url";
    /**
     * 分享图标URL
     */
    public static final String EXTRAS_SHARE_IMAGE = "extras_share_image";
    /**
     * 分享文本
     */
    public static final String EXTRAS_SUMMARY = "extras_summary";
    private WebView webView;
    private ProgressBar progressBar;
    private String pageUrl;
    private String pageTitle;
    private String shareImage;
    private String shareSummary;
    private ShareDialogFragment shareDialog;

    /**
     * Static bridges that give outside code the private views and the share dialog.
     */
    public static WebView getWebView(WebActivity activity) {
        return activity.webView;
    }

    public static ProgressBar getProgressBar(WebActivity activity) {
        return activity.progressBar;
    }

    public static ShareDialogFragment getShareDialog(WebActivity activity) {
        return activity.shareDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        pageUrl = getIntent().getExtras().getString(EXTRAS_URL);
        // Optional extras stay null when absent, and TextUtils.isEmpty below treats null and ""
        // alike.
        if (getIntent().hasExtra(EXTRAS_TITLE))
            pageTitle = getIntent().getExtras().getString(EXTRAS_TITLE, "");
        if (getIntent().hasExtra(EXTRAS_SHARE_IMAGE))
            shareImage = getIntent().getExtras().getString(EXTRAS_SHARE_IMAGE, "");
        if (getIntent().hasExtra(EXTRAS_SUMMARY))
            shareSummary = getIntent().getExtras().getString(EXTRAS_SUMMARY, "");
        Logger.i("url:" + pageUrl);
        setContentView(R.layout.activity_web);
        initViews();
        // initViews must run before loadPage, which uses webView.
        loadPage();
    }

    private void loadPage() {
        if (!TextUtils.isEmpty(pageTitle))
            showTitle(pageTitle);
        showBackButton(new WebBackListener(this));
        // JavaScript is enabled, and overview mode makes the page start zoomed out to fit its
        // content width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(pageUrl);

        // The share link is the page URL itself. The title falls back to a fixed text when none
        // was given, and the icon is set to an empty string when no image was given. The content
        // falls back to the page title, which can itself be null.
        ConfigBean.ShareSettingsBean shareBean = new ConfigBean.ShareSettingsBean();
        shareBean.setShareUrl(pageUrl);
        if (TextUtils.isEmpty(pageTitle))
            shareBean.setTitle("示例应用分享");
        else
            shareBean.setTitle(pageTitle);
        if (! TextUtils.isEmpty(shareImage))
            shareBean.setIcon(shareImage);
        else
            shareBean.setIcon("");
        if (TextUtils.isEmpty(shareSummary))
            shareBean.setContent(pageTitle);
        else
            shareBean.setContent(shareSummary);
        shareDialog = ShareDialogFragment.create(shareBean);
        showRightImageButton(R.drawable.ic_web_share, new WebShareListener(this));
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The WebView starts invisible, and nothing in this class makes it visible again.
        webView.setVisibility(View.INVISIBLE);
        // Tints the indeterminate spinner orange; SRC_IN keeps the drawable's shape and replaces
        // its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.orange), PorterDuff.Mode.SRC_IN);
    }
}

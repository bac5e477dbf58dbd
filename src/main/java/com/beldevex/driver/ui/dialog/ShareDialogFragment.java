/*
 * Builds the share dialog from a ConfigBean.ShareSettingsBean stored in the fragment arguments.
 * onCreateDialog reads the bean and wires the two share buttons to this fragment and the cancel
 * and close views to their own listeners. It also loads the bean's text, title, link and image
 * into the Umeng service. onClick then posts that prepared content to the chosen WeChat target.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;

import unnamed.ShareDialogCancelListener;
import unnamed.ShareDialogCloseListener;
import unnamed.ShareDismissSnsListener;

/**
 * 分享弹框: shares the given setting (title, text, link, icon) to WeChat friends or moments through
 * Umeng; the dialog closes once a share completes, or on cancel/close.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String EXTRAS_SHARE_BEAN = "extras_share_bean";

    private View rootView;
    private View weixinButton;
    private View circleButton;
    private ConfigBean.ShareSettingsBean shareBean;
    private UMSocialService socialService;

    public static ShareDialogFragment create(ConfigBean.ShareSettingsBean shareBean) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        // The bean is kept in the arguments rather than a field, so the framework restores it when
        // it recreates the fragment.
        args.putParcelable(EXTRAS_SHARE_BEAN, shareBean);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        shareBean = getArguments().getParcelable(EXTRAS_SHARE_BEAN);
        rootView = View.inflate(getActivity(), R.layout.dialog_share, null);
        weixinButton = rootView.findViewById(R.id.shareWeixin);
        circleButton = rootView.findViewById(R.id.shareCircle);
        weixinButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(new ShareDialogCancelListener(this));
        rootView.findViewById(R.id.close).setOnClickListener(new ShareDialogCloseListener(this));

        // Content and media are set on the service before any button can be pressed, so postShare
        // sends what this bean holds.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        socialService.setShareContent(shareBean.getContent());
        // An empty or null icon falls back to the launcher icon, so the share always carries an
        // image.
        UMImage image = TextUtils.isEmpty(shareBean.getIcon())
                ? new UMImage(getActivity(), R.mipmap.ic_launcher) : new UMImage(getActivity(), shareBean.getIcon());
        image.setTitle(shareBean.getTitle());
        image.setTargetUrl(shareBean.getShareUrl());
        socialService.setShareMedia(image);

        return new AlertDialog.Builder(getActivity()).setView(rootView).create();
    }

    @Override
    public void onClick(View v) {
        // Only the two share buttons use this listener, so any view other than the WeChat button
        // means moments.
        SHARE_MEDIA media = v == weixinButton ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        socialService.postShare(getActivity(), media, new ShareDismissSnsListener(this));
    }
}

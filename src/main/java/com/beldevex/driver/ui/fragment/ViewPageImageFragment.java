/*
 * Builds one banner page from a banner bean and a page type, both stored in the fragment's
 * arguments. The view is created from those arguments and shows the image stretched to fill the
 * page. The image is clickable only on type-1 pages whose banner has a url.
 */
package com.beldevex.driver.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BroadcastMenuBean;

import unnamed.WebOpenClickListener;

/**
 * One banner page: the banner image; on a link page (type 1) a tap opens the banner's url with its
 * description as title.
 */
public class ViewPageImageFragment extends Fragment {

    /**
     * Argument keys. Keeping the values in arguments lets a recreated fragment rebuild the same
     * page.
     */
    private static final String EXTRAS_BEAN = "extras_bean";
    private static final String EXTRAS_TYPE = "extras_type";

    /**
     * Factory used instead of a constructor with parameters, so the bean and type survive fragment
     * recreation.
     */
    public static ViewPageImageFragment create(BroadcastMenuBean.BannerBean bean, int type) {
        ViewPageImageFragment fragment = new ViewPageImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRAS_BEAN, bean);
        args.putInt(EXTRAS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BroadcastMenuBean.BannerBean bean = getArguments().getParcelable(EXTRAS_BEAN);
        SimpleDraweeView imageView = (SimpleDraweeView) inflater.inflate(R.layout.fragment_view_page_image, container, false);
        // FIT_XY stretches the image to the page's size, ignoring its aspect ratio.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        if (bean != null && !TextUtils.isEmpty(bean.img)) {
            imageView.setImageURI(Uri.parse(bean.img));
        }
        // Any other type, or an empty url, leaves the image without a click listener.
        if (bean != null && getArguments().getInt(EXTRAS_TYPE) == 1 && !TextUtils.isEmpty(bean.url)) {
            imageView.setOnClickListener(new WebOpenClickListener(this, bean.url, bean.description));
        }
        return imageView;
    }
}

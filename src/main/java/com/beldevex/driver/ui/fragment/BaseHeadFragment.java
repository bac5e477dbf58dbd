/*
 * Supplies a reusable screen frame of a header bar, a loading overlay and a content area, inflated
 * from base_head_layout and driven by subclasses through show and hide calls. onCreateView
 * inflates the frame and binds the child views, so every other method depends on it having run
 * first. A subclass passes its own body to setContentView and returns the frame it gets back. The
 * title and header buttons keep their layout state until a show call makes one visible and
 * attaches its text, image or listener.
 */
package com.beldevex.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.helper.AnimationHelper;

/**
 * 参见resources/layout/base_head_layout.xml
 */
public class BaseHeadFragment extends BaseFragment {

    /**
     * Root of the inflated frame. It is null until onCreateView runs, and findChildView and
     * setContentView rely on it.
     */
    public View mBaseView;
    private FrameLayout contentArea;
    private FrameLayout loadingArea;
    private ProgressBar progressBar;
    private RelativeLayout headArea;
    private Button backButton;
    private TextView titleView;
    private ImageButton rightImageButton;
    private Button rightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself. The frame must
        // exist before bindViews looks up its children.
        mBaseView = inflater.inflate(R.layout.base_head_layout, container,false);
        bindViews();
        return mBaseView;
    }

    /**
     * 设置content显示的View
     */
    public View setContentView(View view) {
        // Inserting at index 0 makes the body the first child of contentArea, so any children the
        // layout already placed there draw on top of it.
        contentArea.addView(view, 0);
        // Returning the frame rather than the body lets a subclass end its own onCreateView with
        // return setContentView(body).
        return mBaseView;
    }

    private void hideTitleAndButtons() {
        titleView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);
    }

    public void showTitle(String text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    public void showTitle(int titleResId) {
        titleView.setVisibility(View.VISIBLE);
        // getResources needs the fragment to be attached to an activity.
        titleView.setText(getResources().getString(titleResId));
    }

    public void showBackButton(View.OnClickListener backButtonListener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backButtonListener);
    }

    /**
     * These getters hand out the raw header widgets for changes the show methods do not cover.
     * They return null before onCreateView.
     */
    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getLeftButton() {
        return backButton;
    }

    public void showRightButton(String text, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    public void showRightImageButton(int resid, View.OnClickListener listener) {
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setImageResource(resid);
        rightImageButton.setOnClickListener(listener);
    }

    public void hideHeadArea() {
        headArea.setVisibility(View.GONE);
    }

    /**
     * 显示progress
     */
    public void showLoading() {
        // This only makes the overlay visible. The content area keeps its current visibility, so
        // hideLoading's crossfade decides what shows afterwards.
        loadingArea.setVisibility(View.VISIBLE);
    }

    public boolean isShowLoading() {
        return loadingArea.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏progress
     */
    public void hideLoading() {
        // The check makes repeated calls harmless: only a visible overlay is crossfaded out toward
        // contentArea, using the platform's short animation duration.
        if (this.isShowLoading()) {
            AnimationHelper.crossfade(loadingArea, contentArea, getResources().getInteger(
                    android.R.integer.config_shortAnimTime));
        }
    }

    private View findChildView(int viewResId) {
        return mBaseView.findViewById(viewResId);
    }

    private void bindViews() {
        // Each cast assumes the id maps to that widget type in base_head_layout. A mismatch throws
        // ClassCastException during view creation.
        contentArea = (FrameLayout) findChildView(R.id.contentArea);
        loadingArea = (FrameLayout) findChildView(R.id.loadingArea);
        progressBar = (ProgressBar) findChildView(R.id.progressBar);
        headArea = (RelativeLayout) findChildView(R.id.headArae);
        backButton = (Button) findChildView(R.id.backButton);
        titleView = (TextView) findChildView(R.id.title);
        rightImageButton = (ImageButton) findChildView(R.id.rightImageButton);
        rightButton = (Button) findChildView(R.id.rightButton);
    }
}

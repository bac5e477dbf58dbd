/*
 * Base screen with a fixed head bar (back button, title, right text or image button) and a content
 * area that shares space with a loading overlay. onCreate inflates base_head_layout and hides the
 * head controls. The setContentView overrides then place each subclass layout inside contentArea
 * instead of replacing the whole window. Subclasses must call super.onCreate before their own
 * setContentView, because contentArea is null until initViews runs. Each show method reveals one
 * head control and attaches a listener, while showLoading and hideLoading switch between the
 * overlay and the content.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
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
import com.beldevex.driver.utils.CommonUtil;

public class BaseHeadActivity extends BaseActivity {

    private Button backButton;
    private Button rightButton;
    private TextView titleView;
    private ImageButton rightImageButton;
    private FrameLayout contentArea;
    private FrameLayout loadingArea;
    private ProgressBar progressBar;
    private RelativeLayout headArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version so the base layout fills the window. This class's own
        // override would add the layout into contentArea, which is not bound yet.
        super.setContentView(R.layout.base_head_layout);
        initViews();
        hideHeadButtons();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against contentArea without attaching lets the layout's root take FrameLayout
        // layout params from its XML attributes.
        setContentView(getLayoutInflater().inflate(layoutResID, contentArea, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Index 0 places the view beneath any children already in contentArea.
        contentArea.addView(view, 0, params);
    }

    /**
     * Every head control starts hidden, and a subclass shows only those it calls show methods for.
     * The head area itself stays visible.
     */
    private void  hideHeadButtons(){
        titleView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);
    }

    public void showTitle(String title){
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void showTitle(int resId){
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(resId));
    }

    public void showBackButton(View.OnClickListener listener){
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void showRightYellowBorderTextButton(String text,View.OnClickListener listener){
        // Sets the background, text, orange text color and a fixed 86 by 40 dp size with an 8 dp
        // right margin, pinned to the parent's right edge and centered vertically. The dp values
        // go through CommonUtil.convertDpToPixel with mContext, so mContext must already be set.
        getRightButton().setBackgroundResource(R.drawable.bg_head_button_normal);
        getRightButton().setText(text);
        getRightButton().setTextColor(getResources().getColor(R.color.orange));
        getRightButton().setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                (int) CommonUtil.convertDpToPixel(86, mContext),
                (int) CommonUtil.convertDpToPixel(40, mContext)
        );
        btnLayoutParams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(8, mContext), 0);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        getRightButton().setLayoutParams(btnLayoutParams);
        getRightButton().setOnClickListener(listener);
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void showRightButton(String text,View.OnClickListener listener){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    public void showRightImageButton(int imgId,View.OnClickListener listener){
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setImageResource(imgId);
        rightImageButton.setOnClickListener(listener);
    }

    public void hideHeadArea(){
        headArea.setVisibility(View.GONE);
    }

    public void showHeadArea(){
        headArea.setVisibility(View.VISIBLE);
    }

    public void showLoading(){
        loadingArea.setVisibility(View.VISIBLE);
    }

    /**
     * Only VISIBLE counts; a loading area that is INVISIBLE or GONE reports false.
     */
    public boolean isShowLoading(){
        return loadingArea.getVisibility() == View.VISIBLE;
    }

    public void hideLoading(){
        // Cross-fades from the loading overlay to the content over the platform's short animation
        // time.
        AnimationHelper.crossfade(
                loadingArea,
                contentArea,
                getResources().getInteger(android.R.integer.config_shortAnimTime)
        );
    }

    private void initViews(){
        contentArea = (FrameLayout)findViewById(R.id.contentArea);
        loadingArea = (FrameLayout)findViewById(R.id.loadingArea);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        headArea = (RelativeLayout)findViewById(R.id.headArae);
        backButton = (Button)findViewById(R.id.backButton);
        titleView = (TextView)findViewById(R.id.title);
        rightImageButton = (ImageButton)findViewById(R.id.rightImageButton);
        rightButton = (Button)findViewById(R.id.rightButton);
    }
}

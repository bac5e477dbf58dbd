/*
 * Shows a full-screen loading screen that cannot be cancelled, with an image playing a frame
 * animation. create returns a new instance for the caller to show and dismiss.
 */
package com.beldevex.driver.ui.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.driver.R;

public class PhoneLoadingDialog extends DialogFragment {

    private View mRootView;

    public PhoneLoadingDialog() {
        super();
    }


    public static PhoneLoadingDialog create() {
        return new PhoneLoadingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_phone_loading, container);
        View imageView = mRootView.findViewById(R.id.iv_frame);
        // The iv_frame view's background must be an AnimationDrawable, or this cast throws. start
        // begins playback as soon as the view is built.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back presses and taps outside cannot close it, so only a call to dismiss does.
        setCancelable(false);
    }


}

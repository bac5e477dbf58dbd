package com.beldevex.driver.helper;

import android.view.View;

import unnamed.ViewHideAnimatorListener;

/**
 * View animations shared by the screens.
 */
public class AnimationHelper {

    /**
     * Fades {@code in} in from transparent while {@code out} fades away and is then set GONE.
     */
    public static void crossfade(View out, View in, int duration) {
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        in.animate().alpha(1f).setDuration(duration).setListener(null);
        out.animate().alpha(0f).setDuration(duration).setListener(new ViewHideAnimatorListener(out));
    }
}

/*
 * Makes the height equal to the width by measuring against the width's spec for both sides.
 */
package com.beldevex.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose height always equals its width.
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

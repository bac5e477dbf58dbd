/*
 * Shows the drawable through an image matrix. fitCenter resets the matrix to a centred whole fit
 * at scale 1 whenever the drawable or the view size changes. onTouchEvent feeds a pinch detector
 * that multiplies the scale, kept between 1 and 4, and pans with one finger. After each zoom or
 * pan, applyMatrix shifts the image back so it stays centred or covers the view.
 */
package com.beldevex.driver.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its image whole and centred, zooms it with a pinch (up to 4x) and pans it
 * with one finger, never letting it leave the view.
 */
public class TouchImageView extends ImageView {
    /**
     * The largest zoom, relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * Null while the super constructor sets an android:src drawable.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The last touch point. Each pan moves by the difference from it.
     */
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image, always between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The change is clamped, then only the ratio is applied. For example, at scale 3
                // with a factor of 2 the new scale is 4, and the matrix scales by 4/3.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Usually does nothing here, because the view has no size yet. onSizeChanged fits it
        // later.
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable drops any zoom or pan.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event, so the detector can track pinches that begin and end between pan moves.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and outside a pinch. The last point is still updated,
                // so no jump follows.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    applyMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue the drag from the finger that stays down.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stay), event.getY(stay));
                break;
        }
        // Always consuming keeps the rest of the gesture coming to this view.
        return true;
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // A width or height of 0 means the view is not laid out yet.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the whole drawable inside the view, centred, and resets the scale to match.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Centres a side smaller than the view and keeps a larger one covering it, then shows the
     * matrix.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds to where they are now shown, to measure any overhang.
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Shifts one axis. For example, in a 100 px view an image from 10 to 60 moves by 15 to become
     * centred, one from 20 to 220 moves by -20, and one from -120 to 80 moves by 20.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}

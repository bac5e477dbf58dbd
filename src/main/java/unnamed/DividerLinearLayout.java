/*
 * LinearLayout that draws dividers between visible children, taking the drawable, show flags and
 * padding from a style. While children are measured, a child preceded by a divider gets its
 * leading margin set to the divider's size. onDraw then paints the drawable into that gap, as
 * horizontal bars in a vertical layout and vertical bars in a horizontal one.
 * hasDividerBeforeChild is the one test both passes use, so reserved space and drawn dividers
 * match.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class DividerLinearLayout extends LinearLayout {

	/** Don't show any dividers. */
	private static final int SHOW_DIVIDER_NONE = 0;

	/** Show a divider at the beginning of the group. */
	private static final int SHOW_DIVIDER_BEGINNING = 1;

	/** Show dividers between each item in the group. */
	private static final int SHOW_DIVIDER_MIDDLE = 2;

	/**
	 * The constructor reads these by position, so this order fixes index 0 as the drawable, 1 as
	 * the show flags and 2 as the padding.
	 */
	private static final int[] ATTRS = { android.R.attr.divider,
			android.R.attr.showDividers, android.R.attr.dividerPadding };

	private Drawable divider;

	/**
	 * Intrinsic size of the drawable, cached when it is set and 0 without one; it serves both as
	 * the reserved margin and as the drawn thickness.
	 */
	private int dividerWidth;
	private int dividerHeight;

	private int showDividers;
	private int dividerPadding;

	/**
	 * The attribute set is null, so values come only from the defStyle style; an unset divider
	 * leaves the drawable null and nothing is drawn.
	 */
	public DividerLinearLayout(Context context, int defStyle) {
		super(context);

		final TypedArray a = context.obtainStyledAttributes(null, ATTRS,
				defStyle, 0);

		setDividerDrawable(a.getDrawable(0));
		dividerPadding = a.getDimensionPixelSize(2, 0);

		showDividers = a.getInteger(1, SHOW_DIVIDER_NONE);

		a.recycle();
	}

	@Override
	public void setDividerDrawable(Drawable divider) {
		if (divider == this.divider) {
			return;
		}
		this.divider = divider;
		if (divider != null) {
			dividerWidth = divider.getIntrinsicWidth();
			dividerHeight = divider.getIntrinsicHeight();
		} else {
			dividerWidth = 0;
			dividerHeight = 0;
		}
		// With no drawable, onDraw is skipped; requestLayout re-measures so the margins follow the
		// new size.
		setWillNotDraw(divider == null);
		requestLayout();
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
			int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		final int index = indexOfChild(child);
		final int orientation = getOrientation();
		final LinearLayout.LayoutParams params = (LayoutParams) child.getLayoutParams();
		// The margin replaces whatever the child's LayoutParams held on that side; e.g. in a
		// vertical layout with a 2 px tall divider, child 1 after a visible child 0 gets topMargin
		// 2.
		if (hasDividerBeforeChild(index)) {
			if (orientation == VERTICAL) {
				params.topMargin = dividerHeight;
			} else {
				params.leftMargin = dividerWidth;
			}
		}
		final int count = getChildCount();
		if (index == count - 1) {
			if (hasDividerBeforeChild(count)) {
				if (orientation == VERTICAL) {
					params.bottomMargin = dividerHeight;
				} else {
					params.rightMargin = dividerWidth;
				}
			}
		}
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dividers are painted before super.onDraw; children, drawn later in dispatchDraw, appear
		// over them.
		if (divider != null) {
			if (getOrientation() == VERTICAL) {
				drawHorizontalDividers(canvas);
			} else {
				drawVerticalDividers(canvas);
			}
		}
		super.onDraw(canvas);
	}

	private void drawHorizontalDividers(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChild(i)) {
					final LayoutParams lp = (LayoutParams) child.getLayoutParams();
					// The divider fills the margin gap above the child: a child top of 50 with
					// topMargin 2 draws it from 48 to 50.
					final int top = child.getTop() - lp.topMargin;
					drawHorizontalDivider(canvas, top);
				}
			}
		}

		if (hasDividerBeforeChild(count)) {
			final View child = getChildAt(count - 1);
			int bottom = 0;
			if (child == null) {
				bottom = getHeight() - getPaddingBottom() - dividerHeight;
			} else {
				bottom = child.getBottom();
			}
			drawHorizontalDivider(canvas, bottom);
		}
	}

	private void drawVerticalDividers(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChild(i)) {
					final LayoutParams lp = (LayoutParams) child.getLayoutParams();
					final int left = child.getLeft() - lp.leftMargin;
					drawVerticalDivider(canvas, left);
				}
			}
		}

		if (hasDividerBeforeChild(count)) {
			View child = getChildAt(count - 1);
			int right = 0;
			if (child == null) {
				right = getWidth() - getPaddingRight() - dividerWidth;
			} else {
				right = child.getRight();
			}
			drawVerticalDivider(canvas, right);
		}
	}

	/**
	 * Width runs from the left padding plus dividerPadding to the view width less the right
	 * padding and dividerPadding: width 300, padding 10 and dividerPadding 5 give 15 to 285.
	 */
	private void drawHorizontalDivider(Canvas canvas, int top) {
		divider.setBounds(
				getPaddingLeft() + dividerPadding,
				top, 
				getWidth() - getPaddingRight() - dividerPadding,
				top + dividerHeight
		);
		divider.draw(canvas);
	}

	private void drawVerticalDivider(Canvas canvas, int left) {
		divider.setBounds(
				left, 
				getPaddingTop() + dividerPadding,
				left + dividerWidth,
				getHeight() - getPaddingBottom() - dividerPadding
		);
		divider.draw(canvas);
	}

	/**
	 * False for index 0, for an index equal to the child count, and when the middle flag is off.
	 * Otherwise it is true only if some earlier child is not GONE, so children [GONE, visible]
	 * give false at index 1.
	 */
	private boolean hasDividerBeforeChild(int childIndex) {
		if (childIndex == 0 || childIndex == getChildCount() || (showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
			return false;
		}

		boolean hasVisibleViewBefore = false;

		for (int i = childIndex - 1; i >= 0; i--) {
			if (getChildAt(i).getVisibility() != View.GONE) {
				hasVisibleViewBefore = true;
				break;
			}
		}
		return hasVisibleViewBefore;
	}

}

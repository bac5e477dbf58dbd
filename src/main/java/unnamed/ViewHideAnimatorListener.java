package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the view with GONE once the animation ends, freeing its layout space; the other callbacks
 * do nothing.
 */
public final class ViewHideAnimatorListener implements Animator.AnimatorListener {
	
	final View view;
	
	public ViewHideAnimatorListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}
	
	@Override
	public void onAnimationRepeat(Animator animation) {}

}

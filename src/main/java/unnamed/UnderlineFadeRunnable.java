/*
 * Step that, while a(indicator) is true, lowers the alpha of b(indicator) by c(indicator), clamped
 * at 0, then redraws. It reposts itself every 30 ms until the alpha reaches 0.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineFadeRunnable implements Runnable {

	final UnderlinePageIndicator indicator;

	public UnderlineFadeRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		if (UnderlinePageIndicator.a(indicator)) {
			int alpha = Math.max(UnderlinePageIndicator.b(indicator).getAlpha() - UnderlinePageIndicator.c(indicator), 0);
			UnderlinePageIndicator.b(indicator).setAlpha(alpha);
			indicator.invalidate();
			if (alpha > 0) {
				indicator.postDelayed(this, 30L);
			}
		}
	}
}

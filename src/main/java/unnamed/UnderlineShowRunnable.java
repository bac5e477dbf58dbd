/*
 * Runnable that, when a(indicator) is true, posts the runnable returned by d(indicator) to the
 * indicator's queue; otherwise it does nothing.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineShowRunnable implements Runnable {

	final UnderlinePageIndicator indicator;

	public UnderlineShowRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		if (UnderlinePageIndicator.a(indicator)) {
			indicator.post(UnderlinePageIndicator.d(indicator));
		}
	}
}

/*
 * Click handler for TabPageIndicator tabs: it sets the current item of a(indicator) to the clicked
 * view's a() value, and calls onTabReselected only when that value was already current.
 */
package unnamed;

import android.view.View;

import com.viewpagerindicator.TabPageIndicator;

public class TabClickListener implements View.OnClickListener {

	final TabPageIndicator indicator;

	public TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		TabPageIndicator.a tabView = (TabPageIndicator.a) v;
		// This is read before setCurrentItem so that a click on the already-current item can be
		// detected.
		final int oldSelected = TabPageIndicator.a(indicator).getCurrentItem();
		final int newSelected = tabView.a();

		TabPageIndicator.a(indicator).setCurrentItem(newSelected);

		if (oldSelected == newSelected && TabPageIndicator.b(indicator) != null) {
			TabPageIndicator.b(indicator).onTabReselected(newSelected);
		}
	}

}

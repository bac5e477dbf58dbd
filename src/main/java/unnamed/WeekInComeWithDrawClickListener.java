/*
 * Click handler for a weekly income row's withdraw action that passes the position it was built
 * with to withDraw on the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.WeekInComeAdapter;

public class WeekInComeWithDrawClickListener implements View.OnClickListener {

	final int position;
	final WeekInComeAdapter adapter;
	
	public WeekInComeWithDrawClickListener(WeekInComeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WeekInComeAdapter.getListener(adapter).withDraw(position);
	}

}

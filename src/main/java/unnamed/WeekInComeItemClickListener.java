/*
 * Click handler for a weekly income row that passes the position it was built with to onclick on
 * the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.WeekInComeAdapter;

public class WeekInComeItemClickListener implements View.OnClickListener {

	final int position;
	final WeekInComeAdapter adapter;
	
	public WeekInComeItemClickListener(WeekInComeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WeekInComeAdapter.getListener(adapter).onclick(position);
	}

}

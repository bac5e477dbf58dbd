/*
 * Click handler for a withdrawal history row that passes the position it was built with to onclick
 * on the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.WithDrawHistoryAdapter;

public class WithDrawHistoryClickListener implements View.OnClickListener {

	final int position;
	final WithDrawHistoryAdapter adapter;
	
	
	public WithDrawHistoryClickListener(WithDrawHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WithDrawHistoryAdapter.getListener(adapter).onclick(position);
	}

}

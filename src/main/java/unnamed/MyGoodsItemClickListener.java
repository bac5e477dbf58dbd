/*
 * Click handler for a goods row that passes the position it was built with to onclick on the
 * adapter's listener.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.MyGoodsAdapter;

public class MyGoodsItemClickListener implements View.OnClickListener {

	final int position;
	final MyGoodsAdapter adapter;
	
	public MyGoodsItemClickListener(MyGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MyGoodsAdapter.getListener(adapter).onclick(position);
	}

}

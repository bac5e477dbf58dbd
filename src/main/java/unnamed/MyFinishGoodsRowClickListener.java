package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.MyFinishGoodsAdapter;

/**
 * On click, passes the position fixed at construction to the adapter listener's onclick.
 */
public class MyFinishGoodsRowClickListener implements View.OnClickListener {

	final int position;
	final MyFinishGoodsAdapter adapter;
	
	public MyFinishGoodsRowClickListener(MyFinishGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MyFinishGoodsAdapter.getListener(adapter).onclick(position);
	}

}

/*
 * Click handler for an income history row. It opens GoodsListActitivty through the adapter's
 * context, passing the week's goods ids serialized to JSON in the "extras_ids" extra. A null bean
 * or a null id list makes the click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.beldevex.driver.adapter.InComeHistoryAdapter;
import com.beldevex.driver.bean.WeekMoneyBean;
import com.beldevex.driver.ui.activity.GoodsListActitivty;
import com.beldevex.driver.utils.GsonConverUtil;

public class InComeHistoryClickListener implements View.OnClickListener {

	final WeekMoneyBean bean;
	final InComeHistoryAdapter adapter;
	
	public InComeHistoryClickListener(InComeHistoryAdapter adapter, WeekMoneyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if(bean == null || bean.getWeekGoodsIds() == null) {
			return;
		}
		Intent intent = new Intent(InComeHistoryAdapter.getContext(adapter), GoodsListActitivty.class);
		intent.putExtra("extras_ids", GsonConverUtil.objectToJson(bean.getWeekGoodsIds()));
		InComeHistoryAdapter.getContext(adapter).startActivity(intent);
	}

}

/*
 * Click handler for one broadcast list row: on click it opens a web page built from the bean's
 * URL, title, brief and share image, using the context taken from the adapter it was created with.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.BroadCastAdapter;
import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.helper.WebHelper;

public class BroadcastItemClickListener implements View.OnClickListener {

	final BroadcastListBean bean;
	final BroadCastAdapter adapter;
	
	public BroadcastItemClickListener(BroadCastAdapter adapter, BroadcastListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		WebHelper.openWeb(BroadCastAdapter.getContext(adapter), bean.getUrl(), bean.getTitle(), bean.getBrief(), bean.getShareImage());
	}

}

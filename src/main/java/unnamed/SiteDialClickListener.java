/*
 * Click handler for a site that dials the phone number from the site's info, passing the
 * fragment's activity as context to CommonUtil.dial.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;
import com.beldevex.driver.utils.CommonUtil;

public class SiteDialClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;
    final SitesBean bean;

    public SiteDialClickListener(OrderDetailFragment fragment, SitesBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.dial(fragment.getActivity(), bean.getSiteInfo().getPhone());
    }
}

/*
 * Click handler that starts map navigation for a site. On click it passes the address info from
 * the site's info, with the fragment's activity, to LocationHelper.navicationMap.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;

public class SiteNavigateClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;
    final SitesBean bean;

    public SiteNavigateClickListener(OrderDetailFragment fragment, SitesBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        LocationHelper.navicationMap(fragment.getActivity(), bean.getSiteInfo()
                .getAddressInfo());
    }
}

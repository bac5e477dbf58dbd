/*
 * Opens the withdraw rule page on click, using the url from the stored config and a fixed title.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.ui.fragment.MainInComeFragment;

public class WithdrawRuleClickListener implements View.OnClickListener {
    final MainInComeFragment fragment;

    public WithdrawRuleClickListener(MainInComeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigBean configBean = ConfigHelper.getConfigBean();
        // Without a config there is no url to open, so the click does nothing.
        if (configBean != null) {
            WebHelper.openWeb(fragment.getActivity(),
                    configBean.withdrawRuleUrl, "提现规则");
        }
    }
}

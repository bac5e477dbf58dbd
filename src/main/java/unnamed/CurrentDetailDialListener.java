/*
 * Click handler on the current detail screen that starts a call to a fixed number through
 * CommonUtil.dial, using the activity's context.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.utils.CommonUtil;

public class CurrentDetailDialListener implements View.OnClickListener {

    final CurrentDetailActivity currentDetailActivity;

    public CurrentDetailDialListener(CurrentDetailActivity currentDetailActivity) {
        this.currentDetailActivity = currentDetailActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.dial(currentDetailActivity.mContext, "4000000000");
    }
}

/*
 * Click handler that closes the finished goods screen by finishing its activity; paging and
 * adapter state are left as they are.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;

public class MyFinishGoodsBackClickListener implements View.OnClickListener {

    final MyFinishGoodsActivity activity;

    public MyFinishGoodsBackClickListener(MyFinishGoodsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

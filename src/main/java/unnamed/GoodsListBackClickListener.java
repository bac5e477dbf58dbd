/*
 * Click handler that closes the goods list screen by finishing its activity; no request or list
 * state is touched first.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.GoodsListActitivty;

public class GoodsListBackClickListener implements View.OnClickListener {

    final GoodsListActitivty activity;

    public GoodsListBackClickListener(GoodsListActitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

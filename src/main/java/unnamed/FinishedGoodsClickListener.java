/*
 * Click handler that opens the finished goods screen. It builds an explicit intent for
 * MyFinishGoodsActivity from the fragment's activity and starts it through the fragment, with no
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;
import com.beldevex.driver.ui.fragment.MainMyGoodsFragment;

public class FinishedGoodsClickListener implements View.OnClickListener {
    final MainMyGoodsFragment fragment;

    public FinishedGoodsClickListener(MainMyGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(),
                MyFinishGoodsActivity.class);
        fragment.startActivity(i);

    }
}

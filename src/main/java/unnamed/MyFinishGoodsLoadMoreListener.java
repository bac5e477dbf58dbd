/*
 * Called by the recycler view when load-more fires. It logs the item count and the last visible
 * position, then asks MyFinishGoodsActivity to request the next page.
 */
package unnamed;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;

public class MyFinishGoodsLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final MyFinishGoodsActivity activity;

    public MyFinishGoodsLoadMoreListener(MyFinishGoodsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        Logger.i(String.format("i:%d,i1%d", itemsCount, maxLastVisiblePosition));
        MyFinishGoodsActivity.requestNextPage(activity);
    }
}

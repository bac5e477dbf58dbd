/*
 * Pages the income history list. onScroll records the last visible position on the activity. When
 * scrolling stops, onScrollStateChanged compares that position with the adapter's group count to
 * decide whether to show the footer and load the next page.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.beldevex.driver.ui.activity.MyHistoryInComeActivity;

public class MyHistoryInComeScrollListener implements AbsListView.OnScrollListener {

    final MyHistoryInComeActivity activity;

    public MyHistoryInComeScrollListener(MyHistoryInComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // A load starts only when all four hold: the last visible position equals the group
            // count, a footer exists, more pages remain, and no load is running.
            if (MyHistoryInComeActivity.getLastVisibleItem(activity) == MyHistoryInComeActivity.getAdapter(activity).getGroupCount()
                    && MyHistoryInComeActivity.getFooterView(activity) != null && MyHistoryInComeActivity.hasMore(activity) && !MyHistoryInComeActivity.isLoading(activity)) {
                //加载更多 读取下一页数据。
                MyHistoryInComeActivity.getFooterView(activity).setVisibility(View.VISIBLE);//显示加载更多的页脚控件。
                MyHistoryInComeActivity.loadNextPage(activity);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 5 with 4 items visible records 8.
        MyHistoryInComeActivity.setLastVisibleItem(activity, firstVisibleItem + visibleItemCount - 1);//记录最后可见条目的位置。
    }
}

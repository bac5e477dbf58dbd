/*
 * Shows the driver's weekly income history as an expandable list that loads more groups while the
 * user scrolls. setupList adds a hidden footer, sets the adapter, requests page 1 and attaches
 * MyHistoryInComeScrollListener. The listener and the page callbacks share the activity's state
 * through static accessors: the last visible item, the loading and hasMore flags, and the footer.
 * loadMore sets loading before each request. removeFooter ends paging by clearing hasMore and
 * detaching the footer.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.InComeHistoryAdapter;
import com.beldevex.driver.http.request.InComeRequest;

import unnamed.MyHistoryInComeBackClickListener;
import unnamed.MyHistoryInComeScrollListener;
import unnamed.HistoryIncomeLoadCallback;
import unnamed.HistoryIncomeNextPageCallback;

public class MyHistoryInComeActivity extends BaseHeadActivity {

    private ExpandableListView listView;
    private InComeHistoryAdapter adapter;

    private int page;
    /**
     * Starts true and is cleared only by removeFooter. Outside code reads it through hasMore(...).
     */
    private boolean hasMore = true;
    /**
     * Within this class only loadMore sets it to true. setLoading is the only way to clear it
     * again.
     */
    private boolean loading = false;
    private View footerView;
    private int pageSize = 12;
    /**
     * The last visible position, which outside code stores and reads through the accessors below.
     */
    private int lastVisibleItem;

    // 供外部监听器访问的方法
    public static InComeHistoryAdapter getAdapter(MyHistoryInComeActivity activity) {
        return activity.adapter;
    }

    public static int getPageSize(MyHistoryInComeActivity activity) {
        return activity.pageSize;
    }

    public static View getFooterView(MyHistoryInComeActivity activity) {
        return activity.footerView;
    }

    public static int getLastVisibleItem(MyHistoryInComeActivity activity) {
        return activity.lastVisibleItem;
    }

    public static void setLastVisibleItem(MyHistoryInComeActivity activity, int lastVisibleItem) {
        activity.lastVisibleItem = lastVisibleItem;
    }

    public static boolean hasMore(MyHistoryInComeActivity activity) {
        return activity.hasMore;
    }

    public static boolean isLoading(MyHistoryInComeActivity activity) {
        return activity.loading;
    }

    public static void setLoading(MyHistoryInComeActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static void loadNextPage(MyHistoryInComeActivity activity) {
        activity.loadMore();
    }

    public static void hideLoadingFooter(MyHistoryInComeActivity activity) {
        activity.hideFooter();
    }

    /**
     * Delegates to removeFooter, which detaches the footer and clears hasMore for good.
     */
    public static void showNoMoreFooter(MyHistoryInComeActivity activity) {
        activity.removeFooter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_my_history_in_come);

        setupList();
    }

    private void setupList() {
        listView = (ExpandableListView) findViewById(R.id.list);
        showTitle(getString(R.string.title_activity_my_history_in_come));
        showBackButton(new MyHistoryInComeBackClickListener(this));

        // The footer is added hidden and before setAdapter, because older ListView versions accept
        // footer views only before an adapter is set.
        footerView = getLayoutInflater().inflate(R.layout.stick_header_item, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        adapter = new InComeHistoryAdapter(mContext);

        listView.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow from the groups.
        listView.setGroupIndicator(null);

        loadFirstPage();

        listView.setOnScrollListener(new MyHistoryInComeScrollListener(this));

    }

    private void loadFirstPage() {
        showLoading();
        addApiCall(InComeRequest.getMyWeekMoneyHistory(mContext, pageSize, 1, new HistoryIncomeLoadCallback(this)));
    }

    private void loadMore() {
        // The next page comes from the number of groups already loaded: 24 groups with pageSize 12
        // gives page 3. loading is raised before the request is queued.
        final int page = adapter.getGroupCount() / pageSize + 1;
        Logger.i("page:" + page);
        loading = true;
        addApiCall(InComeRequest.getMyWeekMoneyHistory(mContext, pageSize, page, new HistoryIncomeNextPageCallback(this)));
    }

    private void hideFooter() {
        // The null check lets the hide run even if no footer has been inflated.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    private void removeFooter() {
        if (footerView != null) {
            // Clearing hasMore together with removing the footer marks the end of the list; the
            // footer is not added back anywhere in this class.
            hasMore = false;
            listView.removeFooterView(footerView);
        }
    }


}

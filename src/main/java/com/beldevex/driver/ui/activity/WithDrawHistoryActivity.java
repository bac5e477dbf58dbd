/*
 * Shows the logged-in driver's withdrawal records in a list that loads 20 rows per request.
 * refresh asks the server for page 0 and replaces the adapter's rows through RefreshCallback. When
 * scrolling stops with the footer in view, loadNextPage runs and its LoadMoreCallback appends
 * rows. The scroll listener and both callbacks share isLoading and noMoreData, which keep one
 * next-page load in flight at a time and stop loading after a short page. A pull-to-refresh and a
 * posted WithDrawApplySuccessEvent both rerun refresh, so a new withdrawal shows up at once.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.WithDrawHistoryAdapter;
import com.beldevex.driver.bean.WithDrawHistoryBean;
import com.beldevex.driver.event.WithDrawApplySuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.WithDrawHistoryBackListener;
import unnamed.WithDrawHistoryItemClickListener;

public class WithDrawHistoryActivity extends BaseHeadActivity implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private WithDrawHistoryAdapter adapter;

    /**
     * Set by showNoMoreFooter and cleared by a full first page. While true, reaching the bottom
     * starts no page load.
     */
    private boolean noMoreData;
    /**
     * Rows asked for in each request. A reply with fewer rows than this marks the end of the list.
     */
    private int pageSize = 20;

    private TextView footerText;
    private View footerView;

    private ProgressBar footerProgressBar;
    /**
     * Set only by loadNextPage and cleared by every callback. refresh never sets it.
     */
    private boolean isLoading;

    /**
     * Page number of the last next-page request. It is worked out again from the adapter's count
     * on each load.
     */
    private int pageIndex = 0;

    // 供外部监听器访问的方法
    public static WithDrawHistoryAdapter getAdapter(WithDrawHistoryActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fragment_main_in_come);
        initViews();
        setupHead();

        // Registered here and unregistered in onDestroy, so the event bus stops calling a
        // destroyed activity.
        EventBus.getDefault().register(this);

        showLoading();

        refresh();

    }

    /**
     * greenrobot EventBus calls a method with this name on the main thread when a
     * WithDrawApplySuccessEvent is posted, so it can touch views directly.
     */
    public void onEventMainThread(WithDrawApplySuccessEvent event){
          refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner even though the user's pull already started it. Every refresh callback
        // turns it off again.
        swipeRefreshLayout.setRefreshing(true);

        refresh();
    }

    private void setupHead() {
        showBackButton(new WithDrawHistoryBackListener(this));
        showTitle("提现记录");
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    private void initViews() {
        mListView = (ListView) findViewById(R.id.list_view);

        // Inflated once and added as the list's footer before setAdapter. It stays hidden until a
        // page load or the end of the list shows it.
        footerView = getLayoutInflater().inflate(R.layout.item_foot_loading, null);
        footerText = (TextView) footerView.findViewById(R.id.text);

        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.progress);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        mListView.setOnScrollListener(this);

        adapter = new WithDrawHistoryAdapter(mContext,new WithDrawHistoryItemClickListener(this));
        mListView.setAdapter(adapter);
    }

    public void refresh() {

        // Without a login nothing is requested and the list stays as it is.
        if (AccountHelper.isLogin()) {
            showLoading();
            // Always asks for page 0, so a refresh drops rows that earlier next-page calls
            // appended.
            addApiCall(InComeRequest.getWithDrawHistory(mContext,pageSize,0,new RefreshCallback()));
        }
    }
    class RefreshCallback implements ApiCallBack {
        @Override
        public void onSuccess(JSONObject data, String message) throws Exception {
            //刷新数据
            adapter.entities = GsonConverUtil.jsonToBeanList(data.getString("withdraws"), WithDrawHistoryBean.class);

            // A short page means the server has no more rows, e.g. 13 rows < 20. A full page
            // clears an earlier end, so reaching the bottom loads the next page again.
            if (adapter.entities.size() < pageSize){
                showNoMoreFooter();
            } else {
                noMoreData = false;
                footerText.setText("正在加载…");
                footerView.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
            hideLoading();

            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onFail(int status, String message, JSONObject data)
                throws Exception {
            hideLoading();

            // A failed refresh empties the list instead of keeping the old rows.
            if (adapter.entities.size() > 0){
                adapter.entities.clear();
                adapter.notifyDataSetChanged();
            }

            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
        }

    }


    //==============滚动监听===========

    /**
     *
     * 停止滚动且已到列表底部时加载下一页。
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // ListView's count includes the footer, which holds the last position. So this is true
        // when scrolling stops with the footer row reached, even while the footer is GONE.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mListView.getLastVisiblePosition() == mListView
                .getCount() - 1) {
            // 正在加载数据时不再重复加载
            if (isLoading) {
                return;
            }

            // 没有更多数据时不再加载
            if (!noMoreData) {
                loadNextPage();
            }
        }
    }

    /**
     * 滚动过程中一直回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    private void loadNextPage() {
        isLoading = true;
        // Derived from the rows already shown. For example, 20 rows give 20 / 20 + 1 = 2, and 40
        // rows give 3.
        pageIndex = adapter.getCount() / pageSize + 1;
        Logger.i("pageindex" + pageIndex);

        footerView.setVisibility(View.VISIBLE);

        footerProgressBar.setVisibility(View.VISIBLE);

        addApiCall(InComeRequest.getWithDrawHistory(mContext, pageSize, pageIndex, new LoadMoreCallback()));
    }

    //=============加载完毕===================

    private void showNoMoreFooter() {

        // Blocks further next-page loads until a full page from refresh clears it.
        noMoreData = true;

        footerText.setText("没有更多了");

        footerProgressBar.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
    }

    class LoadMoreCallback implements ApiCallBack {
        @Override
        public void onSuccess(JSONObject data, String message) throws Exception {

            ArrayList<WithDrawHistoryBean> list = GsonConverUtil.jsonToBeanList(data.getString("withdraws"), WithDrawHistoryBean.class);

            // A null list leaves the rows and the footer unchanged, but isLoading is still cleared
            // below.
            if (list != null) {
                adapter.entities.addAll(list);

                adapter.notifyDataSetChanged();

                if (list.size() < pageSize) {
                    showNoMoreFooter();
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }

            isLoading = false;
        }

        @Override
        public void onFail(int status, String message, JSONObject data)
                throws Exception {
            // Status 0 is handled as the end of the list and shows the end footer. Any other
            // failure only hides the footer, so reaching the bottom again tries again.
            if (status == 0) {
                showNoMoreFooter();
            }else{
                footerView.setVisibility(View.GONE);
            }

            isLoading = false;

        }

    }
}

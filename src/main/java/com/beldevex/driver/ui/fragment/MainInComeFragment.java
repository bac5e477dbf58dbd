/*
 * Shows the driver's wallet tab: a paged list of weekly income records with swipe-to-refresh, plus
 * a footer row that loads the next page once it is scrolled into view. refresh fetches the first
 * page and replaces the adapter's entities, while loadMore appends later pages. The scroll
 * listener and both callbacks share the flags loadingMore and noMoreData. These stop scrolling
 * from starting a second page request while one is pending, and stop paging once a short page
 * arrives. A withdrawal-success event from EventBus also triggers refresh, and the title-bar
 * buttons get listeners for the withdrawal history and rules.
 */
package com.beldevex.driver.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.WeekInComeAdapter;
import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.event.WithDrawApplySuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.WeekInComeItemListener;
import unnamed.OpenWithDrawHistoryListener;
import unnamed.WithdrawRuleClickListener;

/**
 * 主页 - 收入
 */
public class MainInComeFragment extends BaseHeadLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {
    private View contentView;
    private WeekInComeAdapter adapter;
    private LayoutInflater inflater;
    private ListView listView;
    private TextView footerText;
    /**
     * Page size sent with every request and also the threshold for detecting the last page.
     */
    private int pageSize = 20;
    /**
     * Page number of the latest loadMore request, derived from the current entry count.
     */
    private int pageIndex = 0;
    private boolean loadingMore;
    private boolean noMoreData;
    private ProgressBar footerProgress;
    private View footerView;
    private SwipeRefreshLayout refreshLayout;

    // 供外部监听器访问的方法
    public static WeekInComeAdapter getAdapter(MainInComeFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_main_in_come, container, false);
        contentView = setContentView(contentView);
        this.inflater = inflater;
        initViews();
        // initTitleBar sets the refresh listener on refreshLayout, so initViews must run first to
        // assign it.
        initTitleBar();
        isPrepared = true;
        showLoading();
        // Registered here and unregistered in onDestroy, so a successful withdrawal application
        // reloads the list while the fragment exists. A view rebuilt in the pager finds it
        // registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * EventBus calls this method on the main thread because of its name, so the list reloads after
     * a withdrawal application succeeds.
     */
    public void onEventMainThread(WithDrawApplySuccessEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }

        // 此处的代码 以{切回到这个Tab页面都会进入}
        if (isPrepared && adapter.getCount() == 0) {
            // Reached on every visible pass, but a request goes out only while the adapter holds
            // no entries, so a filled tab keeps its data without a new request.
            refresh();
        }
    }

    private void initTitleBar() {
        getRightButton().setText("提现记录");
        getRightButton().setOnClickListener(new OpenWithDrawHistoryListener(this));

        showTitle("我的钱包");

        getLeftButton().setCompoundDrawables(null, null, null, null);
        getLeftButton().setText("提现规则");
        getLeftButton().setOnClickListener(new WithdrawRuleClickListener(this));
        getLeftButton().setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(this);
    }

    private void initViews() {
        listView = (ListView) findView(R.id.list_view);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_loading, null);
        footerText = (TextView) footerView.findViewById(R.id.text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_container);

        listView.addFooterView(footerView); // must add before setAdapter
        footerView.setVisibility(View.GONE);
        listView.setOnScrollListener(this);
        adapter = new WeekInComeAdapter(getActivity(), new WeekInComeItemListener(this));
        listView.setAdapter(adapter);
    }

    public void refresh() {
        // Nothing is requested when no driver is logged in; otherwise the first page (index 0) is
        // requested with the driver's level.
        if (AccountHelper.isLogin()) {
            showLoading();
            addApiCall(InComeRequest.getMyWeekMoneyInCome(getActivity(), AccountHelper.getUser().getLevel(), pageSize, 0, new RefreshCallback()));
        }
    }

    class RefreshCallback implements ApiCallBack {
        @Override
        public void onSuccess(JSONObject result, String msg) throws Exception {
            // The whole list is replaced by the response. Fewer than pageSize entries (e.g. 12 of
            // 20) means nothing more is expected, so the footer shows the end message and paging
            // stops; a full page hides the footer and lets paging run again.
            adapter.entities = GsonConverUtil.jsonToBeanList(result.getString("withdraws"), WeekInComeListBean.class);
            if (adapter.entities.size() < pageSize) {
                showNoMore();
            } else {
                noMoreData = false;
                footerText.setText("正在加载…");
                footerView.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
            hideLoading();
            loadingMore = false;
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onFail(int code, String message, JSONObject result) throws Exception {
            hideLoading();
            // A failed refresh clears any old entries instead of leaving them shown, and leaves
            // the footer state unchanged.
            if (adapter.entities.size() > 0) {
                adapter.entities.clear();
                adapter.notifyDataSetChanged();
            }
            loadingMore = false;
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // listView.getCount() includes the footer row, so this fires when scrolling stops with the
        // footer as the last visible position, no page request is pending and the end has not been
        // reached.
        if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == (listView.getCount() - 1) && !loadingMore
                && !noMoreData) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        loadingMore = true;
        // 页码
        pageIndex = adapter.getCount() / pageSize + 1;
        Logger.i("pageindex" + pageIndex);
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        addApiCall(InComeRequest.getMyWeekMoneyInCome(getActivity(), AccountHelper.getUser().getLevel(), pageSize, pageIndex, new LoadMoreCallback()));
    }

    class LoadMoreCallback implements ApiCallBack {
        @Override
        public void onSuccess(JSONObject result, String msg) throws Exception {
            // A null parse result leaves the list and footer unchanged, but loadingMore is still
            // cleared so a later scroll can try again.
            ArrayList<WeekInComeListBean> moreEntities = GsonConverUtil.jsonToBeanList(result.getString("withdraws"), WeekInComeListBean.class);
            if (moreEntities != null) {
                adapter.entities.addAll(moreEntities);
                adapter.notifyDataSetChanged();
                // A short page, such as 7 of 20, marks the end; a full page hides the footer until
                // the next scroll reaches the bottom.
                if (moreEntities.size() < pageSize) {
                    showNoMore();
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }

            loadingMore = false;
        }

        @Override
        public void onFail(int code, String message, JSONObject result) throws Exception {
            // Failure code 0 is treated as the end of data. Any other code hides the footer and
            // leaves noMoreData false, so a later scroll retries.
            if (code == 0) {
                showNoMore();
            } else {
                footerView.setVisibility(View.GONE);
            }

            loadingMore = false;
        }
    }

    /**
     * Once this is called, loadMore is no longer triggered until a refresh brings a full page. The
     * footer stays visible with the end message and no spinner.
     */
    private void showNoMore() {
        noMoreData = true;
        footerText.setText("没有更多了");
        footerProgress.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
    }

    private View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

}

/*
 * Lists the driver's finished goods orders in a paged vertical list. initViews builds the adapter
 * and list, attaches the load-more listener and requests page 1. Later pages go through loadMore,
 * which the external listener reaches via requestNextPage. The static accessors let the separate
 * callback and listener classes read and change the adapter, the loading view and the page size.
 * Tapping a row opens that order's finished-detail screen.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.MyFinishGoodsAdapter;
import com.beldevex.driver.http.request.GoodsRequest;

import unnamed.MyFinishGoodsLoadCallback;
import unnamed.MyFinishGoodsNextPageCallback;
import unnamed.MyFinishGoodsBackClickListener;
import unnamed.MyFinishGoodsLoadMoreListener;

public class MyFinishGoodsActivity extends BaseHeadActivity implements MyFinishGoodsAdapter.Listener {

    private UltimateRecyclerView recyclerView;

    private MyFinishGoodsAdapter adapter;

    private View loadingView;

    /**
     * Items per request. loadMore also uses it to work out the next page number from the loaded
     * count.
     */
    private int pageSize = 5;

    // 供外部监听器访问的方法
    public static MyFinishGoodsAdapter getAdapter(MyFinishGoodsActivity activity) {
        return activity.adapter;
    }

    public static View getLoadMoreView(MyFinishGoodsActivity activity) {
        return activity.loadingView;
    }

    public static void setLoadMoreView(MyFinishGoodsActivity activity, View view) {
        activity.loadingView = view;
    }

    public static int getPageSize(MyFinishGoodsActivity activity) {
        return activity.pageSize;
    }

    public static UltimateRecyclerView getRecyclerView(MyFinishGoodsActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Gives code outside this class a way to run the private loadMore.
     */
    public static void requestNextPage(MyFinishGoodsActivity activity) {
        activity.loadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_my_finish_goods);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadFirstPage() {
        // The loading indicator appears only while the list is still empty. The request always
        // asks for page 1, and MyFinishGoodsLoadCallback receives the response.
        if (adapter == null || adapter.getItemCount() <= 0) {
            showLoading();
        }
        addApiCall(GoodsRequest.getMyFinishGoodsList(mContext, pageSize, 1, new MyFinishGoodsLoadCallback(this)));
    }

    // 仅当已加载条数为整页时才请求下一页
    private void loadMore() {
        // A loaded count that is not a multiple of pageSize means the last page came back short.
        // With pageSize 5: 10 items requests page 3, 7 items sends nothing, and 0 items asks for
        // page 1 again.
        if (adapter.getAdapterItemCount() % pageSize == 0) {
            int page = adapter.getAdapterItemCount() / pageSize + 1;
            Logger.i("page:" + page);
            addApiCall(GoodsRequest.getMyFinishGoodsList(mContext, pageSize, page, new MyFinishGoodsNextPageCallback(this)));
        }
    }

    private void initViews() {

        showTitle(getString(R.string.title_activity_my_finish_goods));
        showBackButton(new MyFinishGoodsBackClickListener(this));

        recyclerView = (UltimateRecyclerView)findViewById(R.id.ultimate_recycler_view);
        adapter = new MyFinishGoodsAdapter(mContext, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);

        // 触发加载更多

        recyclerView.setOnLoadMoreListener(new MyFinishGoodsLoadMoreListener(this));

        // Must follow setAdapter, because loadFirstPage reads adapter.
        loadFirstPage();

    }

    @Override
    public void onclick(int position) {
        // position indexes adapter.entities directly. The row's _id is passed under the extras_id
        // key to the finished-order detail screen.
        Intent intent = new Intent(mContext, OrderFinishDetailActivity.class);
        intent.putExtra("extras_id", adapter.entities.get(position).get_id());
        startActivity(intent);
    }
}

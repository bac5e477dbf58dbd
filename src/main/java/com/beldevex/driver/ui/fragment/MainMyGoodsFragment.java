/*
 * Shows the tab of pending waybills as a vertical list, with an empty-state image and a title-bar
 * button for finished waybills. onCreateView finds the views and starts the first load, while
 * lazyLoad creates the adapter and title bar on the first visible pass. setUserVisibleHint reloads
 * each time the tab becomes visible, once the adapter exists. The load callback receives this
 * fragment and uses the static accessors to fill the adapter and show or hide the empty image.
 */
package com.beldevex.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldevex.driver.R;
import com.beldevex.driver.adapter.MyGoodsAdapter;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.activity.OrderDtailActivity;

import unnamed.FinishedGoodsClickListener;
import unnamed.MyGoodsLoadCallback;

/**
 * 主页-已接单
 */
public class MainMyGoodsFragment extends BaseHeadLazyFragment implements MyGoodsAdapter.Listener {
    private View contentView;
    private MyGoodsAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView emptyView;

    // Accessors used by the request callback
    public static MyGoodsAdapter getAdapter(MainMyGoodsFragment fragment) {
        return fragment.adapter;
    }

    public static void hideEmptyView(MainMyGoodsFragment fragment) {
        fragment.hideEmpty();
    }

    public static void showEmptyView(MainMyGoodsFragment fragment) {
        fragment.showEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_main_my_goods, container, false);
        contentView = setContentView(contentView);
        findViews();
        isPrepared = true;
        loadData();
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter check skips the reload until lazyLoad has run initViews.
        if (isVisibleToUser && adapter != null) {
            loadData();
        }
    }

    private void loadData() {
        // The loading indicator shows only when no entries are displayed yet, so reloads over an
        // existing list stay quiet.
        if (adapter == null || adapter.getItemCount() <= 0) {
            showLoading();
        }
        // Requests up to 100 waybills from page 1 in a single call; this screen has no paging.
        addApiCall(GoodsRequest.getMyGoodsList(getActivity(), 100, 1, new MyGoodsLoadCallback(this)));
    }

    private void initViews() {
        adapter = new MyGoodsAdapter(getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // title bar
        getRightButton().setText("已完成运单");
        getRightButton().setOnClickListener(new FinishedGoodsClickListener(this));
        showTitle("待处理运单");
    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }

        // 此处的代码 只有第一次展示fragment的时候调用
        if (!isHasLoad) {
            // The adapter and title bar are set up once; later visible passes leave them in place.
            initViews();
            isHasLoad = true;
        }
    }

    private void findViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        emptyView = (ImageView) findView(R.id.empty);
    }

    private View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void onclick(int position) {
        Intent intent = new Intent(getActivity(), OrderDtailActivity.class);
        // Opens the detail screen with the tapped entry's id under "extras_id"; position indexes
        // the adapter's entities list directly.
        intent.putExtra("extras_id", adapter.entities.get(position).get_id());
        startActivity(intent);
    }
}

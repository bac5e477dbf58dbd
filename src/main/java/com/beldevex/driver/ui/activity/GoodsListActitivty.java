/*
 * Lists the waybills whose ids arrive as one string in the EXTRAS_IDS extra, and opens
 * OrderFinishDetailActivity for a tapped row. initViews builds a vertical RecyclerView backed by
 * MyFinishGoodsAdapter and then loads once through GoodsRequest.getGoodsListByIds.
 * GoodsListLoadCallback, built with this activity, receives the result. The static getAdapter lets
 * other classes reach the private adapter.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beldevex.driver.R;
import com.beldevex.driver.adapter.MyFinishGoodsAdapter;
import com.beldevex.driver.http.request.GoodsRequest;

import unnamed.GoodsListBackClickListener;
import unnamed.GoodsListLoadCallback;

public class GoodsListActitivty extends BaseHeadActivity implements MyFinishGoodsAdapter.Listener {

    public static final String EXTRAS_IDS = "extras_ids";
    private RecyclerView recyclerView;
    private MyFinishGoodsAdapter adapter;
    private String orderIds;

    public static MyFinishGoodsAdapter getAdapter(GoodsListActitivty goodsListActitivty) {
        return goodsListActitivty.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle. The ids string is passed to the request unchanged.
        orderIds = getIntent().getExtras().getString(EXTRAS_IDS);
        setContentView(R.layout.activity_goods_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadGoods() {
        showLoading();
        // The request is made with the fixed arguments 1000 and 1 and is registered through
        // addApiCall.
        addApiCall(GoodsRequest.getGoodsListByIds(mContext, orderIds, 1000, 1, new GoodsListLoadCallback(this)));
    }

    private void initViews() {
        showTitle("运单列表");
        showBackButton(new GoodsListBackClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MyFinishGoodsAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadGoods();
    }

    @Override
    public void onclick(int position) {
        Intent intent = new Intent(mContext, OrderFinishDetailActivity.class);
        intent.putExtra("extras_id", adapter.entities.get(position).get_id());
        startActivity(intent);
    }
}

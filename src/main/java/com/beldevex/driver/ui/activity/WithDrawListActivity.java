/*
 * Lists the driver's withdrawal records page by page, reusing the settled-detail layout, which has
 * an empty-state text. loadFirstPage fetches page 1 and turns on load-more only when that page is
 * full. After that, each scroll to the end runs loadNextPage, which works out the next page number
 * from how many records the adapter holds. Tapping a row passes that record to
 * WithDrawDetailActivity.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.WithDrawListAdapter;
import com.beldevex.driver.bean.SettLBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.WalletRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

public class WithDrawListActivity extends BaseHeadActivity implements WithDrawListAdapter.Listener
{
    private UltimateRecyclerView recyclerView;
    private WithDrawListAdapter adapter;
    /**
     * Footer created by loadFirstPage only when the first page is full; loadNextPage hides it once
     * a short page arrives.
     */
    private View loadMoreView;
    private TextView emptyView;

    /**
     * Used both as the request size and as the divisor that turns the item count into a page
     * number.
     */
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_settled_detail);
        setupViews();

    }

    private void setupViews()
    {
        showTitle(getString(R.string.title_activity_with_draw_list));
        showBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (UltimateRecyclerView) findViewById(R.id.ultimate_recycler_view);
        adapter = new WithDrawListAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener()
        {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition)
            {
                Logger.i(String.format("i:%d,i1%d", itemsCount,maxLastVisiblePosition));
                loadNextPage();
            }
        });
        loadFirstPage();

    }

    private void loadNextPage()
    {
        // Only an exact multiple of pageSize asks for more, e.g. 10 records request page 2 and 30
        // request page 4; 15 records mean the last page was short, so nothing is sent.
        if (adapter.getAdapterItemCount() % pageSize == 0)
        {
            int page = adapter.getAdapterItemCount() / pageSize + 1;
            Logger.i("page:"+page);
            addApiCall(WalletRequest.getWithDrawList(mContext, pageSize, page, new ApiCallBack()
            {
                @Override
                public void onSuccess(JSONObject object, String msg) throws Exception
                {
                    // Records are read from the response's "withdraws" array and appended in
                    // server order.
                    List<SettLBean> mListGoods = GsonConverUtil.jsonToBeanList(object.getString("withdraws"), SettLBean.class);
                    for (int i = 0; i < mListGoods.size(); i++)
                    {
                        adapter.insert(adapter.entities, mListGoods.get(i), adapter.getAdapterItemCount());
                    }



                    if (mListGoods == null || mListGoods.size() < pageSize)
                    {
                        Logger.i("  recyclerView.disableLoadmore()");
                        loadMoreView.setVisibility(View.GONE);
                        recyclerView.disableLoadmore();
                        // Load-more ends enabled, so the next scroll runs loadNextPage again and the
                        // multiple check decides.
                        recyclerView.enableLoadmore();
                    }
                }

                @Override
                public void onFail(int code, String message, JSONObject errorObject) throws Exception
                {
                    // On failure load-more is reset, so scrolling again retries the same page; the
                    // count, and so the page number, has not changed.
                    recyclerView.disableLoadmore();
                    recyclerView.enableLoadmore();
                }

            }));
        }
    }

    private void loadFirstPage()
    {
        // The loading indicator shows only while the list is still empty, and both callbacks hide
        // it.
        if (adapter == null || adapter.getItemCount() <= 0)
        {
            showLoading();
        }

        addApiCall(WalletRequest.getWithDrawList(mContext, pageSize, 1, new ApiCallBack()
        {
            @Override
            public void onSuccess(JSONObject object, String msg) throws Exception
            {
                if (isShowLoading())
                {
                    hideLoading();
                }

                List<SettLBean> mListGoods = GsonConverUtil.jsonToBeanList(object.getString("withdraws"), SettLBean.class);

                for (int i = 0; i < mListGoods.size(); i++)
                {
                    adapter.insert(adapter.entities, mListGoods.get(i), adapter.getAdapterItemCount());
                }

                // A short first page means there is nothing more, so load-more stays off and no
                // footer is made.
                if (mListGoods.size() < pageSize)
                {
                    recyclerView.disableLoadmore();
                }
                else
                {
                    loadMoreView = getLayoutInflater().inflate(R.layout.stick_header_item, null);
                    adapter.setCustomLoadMoreView(loadMoreView);
                    recyclerView.enableLoadmore();
                }
                // Checked after the inserts, so the empty text appears only when page 1 returned
                // no records.
                if (adapter.entities != null && adapter.entities.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(int code, String message, JSONObject errorObject) throws Exception
            {
                // On failure the list stays as it was and the empty text keeps its layout
                // visibility.
                if (isShowLoading())
                {
                    hideLoading();
                }
            }

        }));
    }

    @Override
    public void onclick(int position)
    {
        Intent intent = new Intent(mContext, WithDrawDetailActivity.class);
        // The record at the tapped position is sent whole as the detail screen's EXTRA_BEAN, which
        // that screen reads with getParcelable.
        intent.putExtra(WithDrawDetailActivity.EXTRA_BEAN, adapter.entities.get(position));
        startActivity(intent);
    }
}

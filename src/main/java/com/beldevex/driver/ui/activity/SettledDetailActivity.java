/*
 * Pages through the settled transactions from the server. setupViews shows the loading state and
 * asks for page one, and each scroll to the end asks for the next page through the same loadPage.
 * The number of rows already in the adapter is the only paging state: it fixes the page number and
 * whether another page can exist. Each answer turns load-more on or off. Every request goes
 * through addApiCall, so leaving the screen cancels it.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.SettledDetailAdapter;
import com.beldevex.driver.bean.SettLBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.WalletRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Paged list of the settled transactions behind the wallet balance, ten per page; a tap opens the
 * goods behind the settlement.
 */
public class SettledDetailActivity extends BaseHeadActivity implements SettledDetailAdapter.Listener
{
    private UltimateRecyclerView recyclerView;
    private SettledDetailAdapter adapter;
    private View loadMoreView;
    private TextView emptyView;

    /**
     * The number of rows per request, and also the divisor that turns the row count into a page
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
        showTitle("结算明细");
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
        adapter = new SettledDetailAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Fires when the list is scrolled to its end while load-more is enabled; a short page
        // disables it.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener()
        {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition)
            {
                loadPage();
            }
        });
        showLoading();
        loadPage();
    }

    /**
     * Requests the page after the rows already shown; only a whole number of pages can be followed
     * by another one.
     */
    private void loadPage()
    {
        // A count that is not a multiple of ten means the last page came back short, so there is
        // nothing more to load; with 25 rows, for example, this returns here.
        if (adapter.getAdapterItemCount() % pageSize != 0)
        {
            return;
        }
        // With 20 rows this gives page 3; an empty list gives page 1.
        final int page = adapter.getAdapterItemCount() / pageSize + 1;
        addApiCall(WalletRequest.getSettledList(mContext, page, pageSize, new ApiCallBack()
        {
            @Override
            public void onSuccess(JSONObject object, String msg) throws Exception
            {
                if (isShowLoading())
                {
                    hideLoading();
                }
                // "settleds" holds this page's JSON array.
                List<SettLBean> beans = GsonConverUtil.jsonToBeanList(object.getString("settleds"), SettLBean.class);
                for (int i = 0; i < beans.size(); i++)
                {
                    // Each row is appended at the current end, which keeps the server's order.
                    adapter.insert(adapter.entities, beans.get(i), adapter.getAdapterItemCount());
                }
                // Fewer than ten rows means this was the last page, so the footer is hidden and
                // further loads stop.
                if (beans.size() < pageSize)
                {
                    if (loadMoreView != null)
                    {
                        loadMoreView.setVisibility(View.GONE);
                    }
                    recyclerView.disableLoadmore();
                }
                else
                {
                    if (loadMoreView == null)
                    {
                        // The footer is inflated once and reused for every later page.
                        loadMoreView = getLayoutInflater().inflate(R.layout.stick_header_item, null);
                        adapter.setCustomLoadMoreView(loadMoreView);
                    }
                    recyclerView.enableLoadmore();
                }
                // Only the first answer decides the empty view; later pages only add rows.
                if (page == 1)
                {
                    emptyView.setVisibility(adapter.entities.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message, JSONObject errorObject) throws Exception
            {
                // A failed request only clears the loading state, and rows already shown stay.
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
        Intent intent = new Intent(mContext, WeekFeeDetailActivity.class);
        // position indexes entities, the same list that rows are inserted into.
        intent.putExtra(WeekFeeDetailActivity.EXTRA_BEAN, adapter.entities.get(position));
        startActivity(intent);
    }
}

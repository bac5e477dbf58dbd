/*
 * Lists the goods (orders) in one settlement. The settlement arrives as a Parcelable intent extra
 * and its goods bill list is sent, as JSON, to GoodsRequest in pages of pageSize. loadFirstPage
 * fetches page 1 and turns on the recycler's load-more only when that page is full. After that,
 * each scroll to the end runs loadMoreGoods, which works out the next page from the adapter's item
 * count. A small tip area shows the product description for one transaction type, and tapping a
 * row opens the finished-order detail for that goods id.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.WeekFeeDetailAdapter;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.SettLBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

import org.json.JSONObject;

public class WeekFeeDetailActivity extends BaseHeadActivity implements WeekFeeDetailAdapter.Listener
{
    private UltimateRecyclerView recyclerView;
    private WeekFeeDetailAdapter adapter;
    private LinearLayout tipsArea;
    private TextView tipDesc;
    /**
     * Read from the intent in onCreate. The title, the tip check and both page requests all read
     * it.
     */
    private SettLBean settlement;
    /**
     * Footer view created by loadFirstPage only when the first page is full; loadMoreGoods hides
     * it once a short page arrives.
     */
    private View loadMoreView;
    /**
     * Page size for every request. It is also the unit loadMoreGoods uses to work out page numbers
     * from the item count.
     */
    private int pageSize = 10;
    public static String EXTRA_BEAN = "extra_bean";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_week_fee_detail);
        // getExtras() must be non-null here, so the activity expects to be started with EXTRA_BEAN
        // set.
        settlement = getIntent().getExtras().getParcelable(EXTRA_BEAN);
        initViews();
        setupViews();
    }

    private void initViews()
    {
        recyclerView = (UltimateRecyclerView) findViewById(R.id.ultimate_recycler_view);
        tipsArea = (LinearLayout) findViewById(R.id.tipsArea);
        tipDesc = (TextView) findViewById(R.id.tip_desc);
    }

    private void setupViews()
    {
        // The tip shows only when the settlement has a product description and its transaction
        // type is 12; any other case hides the tip area.
        if (settlement != null && settlement.getProductInfo() != null
                && !TextUtils.isEmpty(settlement.getProductInfo().getDesc()) && settlement.getTransactionType() == 12)
        {
            tipsArea.setVisibility(View.VISIBLE);
            tipDesc.setText(String.format("%s", settlement.getProductInfo().getDesc()));
        }
        else
        {
            tipsArea.setVisibility(View.GONE);
        }

        // Requires the settlement and its product info to be non-null; the tip check above does
        // not guard this call.
        showTitle(settlement.getProductInfo().getTitle());
        showBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        adapter = new WeekFeeDetailAdapter(mContext,this);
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
                loadMoreGoods();
            }
        });
        loadFirstPage();
    }

    private void loadMoreGoods()
    {
        // A next page is requested only when the count is an exact multiple of pageSize. For
        // example, 20 items gives page 20 / 10 + 1 = 3; 25 items means the last page was short, so
        // nothing is requested.
        if (adapter.getAdapterItemCount() % pageSize == 0)
        {
            int page = adapter.getAdapterItemCount() / pageSize + 1;
            Logger.i("page:"+page);
            addApiCall(GoodsRequest.getGoodsListByIds(mContext, new Gson().toJson(settlement.getGoodsBillList()), pageSize, page, new ApiCallBack()
            {
                @Override
                public void onSuccess(JSONObject object, String msg) throws Exception
                {
                    List<GoodsBean> mListGoods = GsonConverUtil.jsonToBeanList(object.getString("goods"), GoodsBean.class);
                    for (int i = 0; i < mListGoods.size(); i++)
                    {
                        // Each item is appended at the current end, so the list keeps server order
                        // across pages.
                        adapter.insert(adapter.entities,mListGoods.get(i),adapter.getAdapterItemCount());
                    }



                    // A page shorter than pageSize means the data has run out, so the footer is
                    // hidden. Load-more is switched off and on again, and the multiple-of-pageSize
                    // check above stops further requests.
                    if (mListGoods == null || mListGoods.size() < pageSize)
                    {
                        Logger.i("  recyclerView.disableLoadmore()");
                        loadMoreView.setVisibility(View.GONE);
                        recyclerView.disableLoadmore();
                        recyclerView.enableLoadmore();
                    }
                }

                @Override
                public void onFail(int code, String message, JSONObject errorObject) throws Exception
                {
                    // After a failure load-more is reset, so a later scroll can ask for the same
                    // page again; the item count, and therefore the page number, is unchanged.
                    recyclerView.disableLoadmore();
                    recyclerView.enableLoadmore();
                }

            }));
        }
    }

    private void loadFirstPage()
    {
        // The spinner shows only while the list is empty, and each callback hides it.
        if (settlement == null || adapter == null || adapter.getItemCount() <= 0)
        {
            showLoading();
        }

        addApiCall(GoodsRequest.getGoodsListByIds(mContext, new Gson().toJson(settlement.getGoodsBillList()), pageSize, 1, new ApiCallBack()
        {
            @Override
            public void onSuccess(JSONObject object, String msg) throws Exception
            {
                if (isShowLoading())
                {
                    hideLoading();
                }

                List<GoodsBean> mListGoods = GsonConverUtil.jsonToBeanList(object.getString("goods"), GoodsBean.class);
                for (int i = 0; i < mListGoods.size(); i++)
                {
                    adapter.insert(adapter.entities,mListGoods.get(i),adapter.getAdapterItemCount());
                }
                // A first page shorter than pageSize means there is no second page, so load-more
                // stays off and no footer is created.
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

            }

            @Override
            public void onFail(int code, String message, JSONObject errorObject) throws Exception
            {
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
        Intent intent = new Intent(mContext, OrderFinishDetailActivity.class);
        // The position indexes the adapter's entity list, so it must refer to a data row and not
        // to the footer.
        intent.putExtra("extras_id",adapter.entities.get(position).get_id());
        startActivity(intent);
    }
}

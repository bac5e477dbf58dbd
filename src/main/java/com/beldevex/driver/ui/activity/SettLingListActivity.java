/*
 * Builds its list from the intent alone. setupViews wires the title, the back button and a
 * vertical RecyclerView, decodes EXTRA_BEAN_LIST into SettLBean objects and shows the empty view
 * when none arrive. It shares its layout with SettledDetailActivity, and a tap hands the tapped
 * SettLBean to WeekFeeDetailActivity.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.SettLingListAdapter;
import com.beldevex.driver.bean.SettLBean;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.List;

/**
 * Settlements still in progress ("结算中"). The list comes whole from the wallet screen as JSON, so
 * nothing is requested here; a tap opens the goods behind the settlement.
 */
public class SettLingListActivity extends BaseHeadActivity implements SettLingListAdapter.Listener
{
    /**
     * JSON array of SettLBean.
     */
    public static final String EXTRA_BEAN_LIST = "extra_bean_list";

    private UltimateRecyclerView recyclerView;
    private SettLingListAdapter adapter;
    private TextView emptyView;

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
        showTitle("结算中");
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
        adapter = new SettLingListAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // When decoding yields null, the list stays empty.
        List<SettLBean> beans = GsonConverUtil.jsonToBeanList(getIntent().getStringExtra(EXTRA_BEAN_LIST), SettLBean.class);
        if (beans != null)
        {
            // entities is the adapter's backing list, and one notifyDataSetChanged covers the
            // whole batch.
            adapter.entities.addAll(beans);
            adapter.notifyDataSetChanged();
        }
        // This is checked after filling, so an empty or absent extra shows the empty view.
        emptyView.setVisibility(adapter.entities.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onclick(int position)
    {
        Intent intent = new Intent(mContext, WeekFeeDetailActivity.class);
        // The SettLBean object itself is the extra, and WeekFeeDetailActivity reads it back under
        // EXTRA_BEAN.
        intent.putExtra(WeekFeeDetailActivity.EXTRA_BEAN, adapter.entities.get(position));
        startActivity(intent);
    }
}

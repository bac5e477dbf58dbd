/*
 * Renders GoodsBean entries as rows of the item_week_fee_detail layout, with no header views.
 * onBindViewHolder builds a title that wraps the entry's uuid in a fixed label and shows the
 * driver total bill to two decimals and the fee time. It fills the description view and then hides
 * it. Each row tap forwards its bound position to the Listener with no condition on the entry.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekFeeDetailAdapter extends UltimateViewAdapter<WeekFeeDetailAdapter.ViewHolder> {

    /**
     * Read at bind time; starts empty and is filled or replaced by callers.
     */
    public List<GoodsBean> entities;

    /**
     * Month-day hour:minute with no year, in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private Context context;

    private Listener listener;

    public interface Listener {
        void onclick(int position);
    }

    public WeekFeeDetailAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.entities = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_week_fee_detail, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getAdapterItemCount() {
        // Zero rows when the list is null.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Logger.i("entities.size:%d,position:%d", entities.size(), position);
        // A position equal to entities.size() is not bound, keeping get(position) inside the list.
        if (entities.size() != position) {
            final GoodsBean bean = entities.get(position);
            holder.titleText.setText(String.format("运单收入(%s)", bean.getUuid()));
            // Unsigned, with two decimals and no colour set here; for example, a total of 80 reads
            // 80.00.
            holder.moneyText.setText(String.format("%.2f", bean.getFeeTotalInfo().getDriverTotalBill()));
            // The description text below is still built, though the view stays hidden.
            holder.descText.setVisibility(View.GONE);
            holder.descText.setText(String.format("运单号%s , 运费%.2f元", bean.getUuid(), bean.getFeeTotalInfo().getDriverTotalBill()));
            // The fee time is taken as epoch milliseconds.
            holder.timeText.setText(String.format("%s", dateFormat.format(new Date(bean.getFeeDt()))));

            holder.contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the rows of the other adapters, every row forwards the tap, using the
                    // position captured at bind.
                    listener.onclick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header view is created.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Looks up the five row views once so each bind reuses them.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {

        private LinearLayout contentArea;
        private TextView titleText;
        private TextView descText;
        private TextView timeText;
        private TextView moneyText;

        public ViewHolder(View itemView) {
            super(itemView);
            contentArea = (LinearLayout)itemView.findViewById(R.id.contentArea);
            titleText = (TextView)itemView.findViewById(R.id.title);
            descText = (TextView)itemView.findViewById(R.id.desc);
            timeText = (TextView)itemView.findViewById(R.id.time);
            moneyText = (TextView)itemView.findViewById(R.id.money);
        }
    }


}

/*
 * Renders SettLBean records as rows of the item_settle_detail layout with no header views,
 * stamping each row with the record's done time. Callers fill the public entities list.
 * onBindViewHolder then writes the title, a signed and coloured amount, the description and the
 * formatted time into the views that ViewHolder cached. A row tap hands the bound position to the
 * Listener, but only when that record's goods bill list is non-empty.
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
import com.beldevex.driver.bean.SettLBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettledDetailAdapter extends UltimateViewAdapter<SettledDetailAdapter.ViewHolder> {

    /**
     * Data source for every bind and for the row count; it starts as an empty list and callers
     * modify or replace it directly.
     */
    public List<SettLBean> entities;

    /**
     * Formats as month-day hour:minute, with no year, in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private Context context;

    /**
     * Receives the row position on taps of rows that carry goods bills.
     */
    private Listener listener;

    public interface Listener {
        void onclick(int position);
    }

    public SettledDetailAdapter(Context context, Listener listener) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_settle_detail, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getAdapterItemCount() {
        // Null data yields zero rows rather than an exception.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every row reports header id 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Logger.i("entities.size:%d,position:%d", entities.size(), position);
        // Skips binding when position equals the list size, so get(position) never goes past the
        // end.
        if (entities.size() != position) {
            final SettLBean bean = entities.get(position);
            holder.titleText.setText(bean.getProductInfo().getTitle());
            // Transaction types 14 and 15 alone get a sign and colour: a minus in red for
            // expenditures and a plus in green otherwise. All other types print the unsigned
            // amount in black; an income of 8 with type 15 shows +8.00.
            if (bean.isExpenditure()) {
                if (bean.getTransactionType() == 14 || bean.getTransactionType() == 15) {
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.font_red));
                    holder.moneyText.setText(String.format("-%.2f", bean.getPayInfo().getMoney()));
                } else {
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.font_black1));
                    holder.moneyText.setText(String.format("%.2f", bean.getPayInfo().getMoney()));
                }
            } else {
                if (bean.getTransactionType() == 14 || bean.getTransactionType() == 15) {
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.font_green));
                    holder.moneyText.setText(String.format("+%.2f", bean.getPayInfo().getMoney()));
                } else {
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.font_black1));
                    holder.moneyText.setText(String.format("%.2f", bean.getPayInfo().getMoney()));
                }
            }
            holder.descText.setText(String.format("%s", bean.getProductInfo().getDesc()));
            // The done time, not the creation time, is shown, read as epoch milliseconds by Date.
            holder.timeText.setText(String.format("%s", dateFormat.format(new Date(bean.getDoneDt()))));


            // position is final and captured at bind time, and that is the value handed to the
            // listener.
            holder.contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on rows with a null or empty goods bill list do nothing.
                    if (bean.getGoodsBillList() == null || bean.getGoodsBillList().size() == 0) {
                        return;
                    }
                    listener.onclick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header views are never created.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the row's container and four text views on creation so binds skip the view lookups.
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

/*
 * Renders a list of SettLBean records as rows of the item_settle_detail layout in an
 * UltimateViewAdapter-based list that has no header views. Callers fill the public entities list,
 * and onBindViewHolder copies each entry's title, signed and coloured amount, description and
 * creation time into the views that ViewHolder cached. Each bound row gets a click handler that
 * passes its position to the Listener given at construction. The handler passes it on only when
 * that entry's goods bill list holds at least one item.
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

public class SettLingListAdapter extends UltimateViewAdapter<SettLingListAdapter.ViewHolder> {

    /**
     * Backing data, read on every bind and count query; it starts empty and callers fill or
     * replace it directly, since the adapter has no setter.
     */
    public List<SettLBean> entities;

    /**
     * Shows month-day and hour-minute with no year, using the device's default locale and time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private Context context;

    /**
     * Called with the bound row position when a row that has goods bills is tapped.
     */
    private Listener listener;

    public interface Listener {
        void onclick(int position);
    }

    public SettLingListAdapter(Context context, Listener listener) {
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
        // A null list counts as zero rows.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // All rows share header id 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Logger.i("entities.size:%d,position:%d", entities.size(), position);
        // A position equal to entities.size() is left unbound, so get(position) is reached only
        // with an index inside the list.
        if (entities.size() != position) {
            final SettLBean bean = entities.get(position);
            holder.titleText.setText(bean.getProductInfo().getTitle());
            // Only transaction types 14 and 15 get a sign and colour: red with a leading minus for
            // expenditures, green with a leading plus otherwise. Every other type shows the plain
            // amount in black; for example, 12.5 of type 14 as an expenditure reads -12.50.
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
            // The creation time is passed to the Date constructor, so it is taken as epoch
            // milliseconds.
            holder.timeText.setText(String.format("%s", dateFormat.format(new Date(bean.getCreateDt()))));


            // The listener gets the position captured when this row was bound.
            holder.contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose goods bill list is null or empty ignore taps.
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
        // No header view is ever created.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Finds the five row views once per inflated item so later binds reuse them.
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

/*
 * Renders SettLBean records as rows of the item_settle_detail layout, with no header views.
 * onBindViewHolder puts a status-dependent suffix on the product title and shows the amount
 * unsigned in orange, along with the creation time. It hides the description view. Every row tap
 * passes the row's bound position to the Listener given at construction, whatever the record
 * holds.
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

public class WithDrawListAdapter extends UltimateViewAdapter<WithDrawListAdapter.ViewHolder> {

    /**
     * Read on each bind; starts as an empty list that callers fill or replace directly.
     */
    public List<SettLBean> entities;

    /**
     * Month-day hour:minute with no year, using the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private Context context;

    private Listener listener;

    public interface Listener {
        void onclick(int position);
    }

    public WithDrawListAdapter(Context context, Listener listener) {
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
        // A null list yields zero rows.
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
        // A position equal to the list size is left unbound, so get(position) stays within range.
        if (entities.size() != position) {
            final SettLBean bean = entities.get(position);
            // Status 1 selects the first fixed suffix, and any other status value selects the
            // second. The title is joined to the suffix with a hyphen, so a title "A" becomes "A-"
            // plus the suffix.
            if (bean.getStatus() == 1) {
                holder.titleText.setText(String.format("%s-%s", bean.getProductInfo().getTitle(), "处理中"));
            } else {
                holder.titleText.setText(String.format("%s-%s", bean.getProductInfo().getTitle(), "成功"));
            }
            // The description is hidden on every row and never filled.
            holder.descText.setVisibility(View.GONE);
            // No sign is added and the colour is always orange, whatever the transaction type; for
            // example, 50 reads 50.00.
            holder.moneyText.setText(String.format("%.2f", bean.getPayInfo().getMoney()));
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.orange));
            // The creation time is read as epoch milliseconds.
            holder.timeText.setText(String.format("%s", dateFormat.format(new Date(bean.getCreateDt()))));
            holder.contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row forwards the tap with its position captured at bind, and no goods
                    // bill check is made.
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
     * Caches the container and four text views of an inflated row so binds reuse them.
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

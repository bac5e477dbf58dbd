/*
 * Binds withdrawal history records to ListView rows, showing a fixed title, a status label, the
 * creation time and the transferred amount with a leading minus sign. Rows are recycled through
 * getHolder, which keeps a Holder in each view's tag. A tap anywhere on a row goes to the Listener
 * with that row's position.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.WithDrawHistoryBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithDrawHistoryAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    /**
     * Shows the full date down to the minute, shared by all rows of this adapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Context context;
    private Listener listener;
    public List<WithDrawHistoryBean> entities;

    /**
     * Static accessor for the listener given at construction; the adapter argument must not be
     * null.
     */
    public static Listener getListener(WithDrawHistoryAdapter adapter) {
        return adapter.listener;
    }

    public interface Listener {
        void onclick(int idx);
    }

    public WithDrawHistoryAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(context);
        // Starts empty, so getCount returns 0 until the host adds records.
        this.entities = new ArrayList<WithDrawHistoryBean>();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_with_draw_history, null);
        }

        WithDrawHistoryAdapter.Holder holder = getHolder(convertView);
        WithDrawHistoryBean entity = entities.get(position);

        holder.title.setText("提现");
        // 2 已申请提现
        // 3 提现成功
        if (entity.status == 2) {
            holder.status.setText("已申请");
        } else if (entity.status == 3) {
            holder.status.setText("已完成");
        }
        // createDt is epoch milliseconds.
        holder.time.setText(dateFormat.format(new Date(entity.createDt)));
        // The amount is always prefixed with "-", so a transferBill of 50 shows as "-" followed by
        // the formatted 50.
        holder.money.setText("-" + StringUtil.formatNumber(entity.transferBill));

        // The divider is hidden only under the last row: with 5 records, position 4 hides it and
        // positions 0 to 3 show it. INVISIBLE keeps its space, so the last row keeps the same
        // height as the others.
        if (position == getCount() - 1) {
            holder.divideLine.setVisibility(View.INVISIBLE);
        } else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }

        // itemView is the whole row view handed to the holder's super constructor; the listener is
        // set on each bind so it carries the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(position);
            }
        });
        return convertView;
    }

    /**
     * Creates the Holder once per row view and keeps it in the tag, so later binds skip
     * findViewById.
     */
    private Holder getHolder(View view) {
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    public class Holder extends UltimateRecyclerviewViewHolder {
        private TextView title;
        private TextView time;
        private TextView status;
        private TextView money;
        private View divideLine;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            status = view.findViewById(R.id.status);
            money = view.findViewById(R.id.money);
            divideLine = view.findViewById(R.id.divide_line);
        }
    }
}

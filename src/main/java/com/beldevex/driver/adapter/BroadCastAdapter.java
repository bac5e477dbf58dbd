/*
 * Shows a list of broadcast entries in a RecyclerView, one row per BroadcastListBean with its
 * title, brief and publish day. Callers assign the public entities list and then notify the
 * adapter; until then getItemCount reports zero, so no row is bound. Each bound row gets a
 * BroadcastItemClickListener built from this adapter and that row's bean, and the static
 * getContext lets that outside code reach the adapter's private context.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.BroadcastListBean;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.BroadcastItemClickListener;

/**
 * 广播列表适配器
 */
public class BroadCastAdapter extends RecyclerView.Adapter<BroadCastAdapter.ViewHolder> {
    private Context context;
    public List<BroadcastListBean> entities;
    private LayoutInflater inflater;
    private Linstener listener;
    /**
     * Formats the publish date as a four-digit year, month and day joined by dashes; one instance
     * is shared by every row bind.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public interface Linstener {
        void onclick(int position);
    }

    // Accessor for the item click listener
    public static Context getContext(BroadCastAdapter adapter) {
        return adapter.context;
    }

    public BroadCastAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_broadcast, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        // entities must be non-null here, which holds because RecyclerView only binds positions
        // below getItemCount, and that is zero while the list is null.
        final BroadcastListBean entity = entities.get(pos);
        viewHolder.titleView.setText(entity.getTitle());
        viewHolder.summaryView.setText(entity.getBrief());
        viewHolder.timeView.setText(dateFormat.format(entity.getPublishedDate()));
        // A new click object on every bind ties the content area to the bean now shown, so a
        // recycled holder never keeps the previous row's bean.
        viewHolder.contentArea.setOnClickListener(new BroadcastItemClickListener(BroadCastAdapter.this, entity));
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView summaryView;
        private RelativeLayout contentArea;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            summaryView = (TextView) itemView.findViewById(R.id.summary);
            contentArea = (RelativeLayout) itemView.findViewById(R.id.contentArea);
        }
    }
}

/*
 * Shows finished waybills in an UltimateRecyclerView list, one GoodsBean per row with its number,
 * pick-up time, driver total, from and to sites and the rating it received. Callers fill the
 * public entities list, which starts empty; getAdapterItemCount reports its size. Header support
 * is stubbed out. Each row's title and content areas get a MyFinishGoodsItemClickListener that
 * holds this adapter and the row position, and the static getListener lets that outside code reach
 * the onclick callback passed to the constructor.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MyFinishGoodsItemClickListener;

/**
 * 我的货源 - 完成
 */
public class MyFinishGoodsAdapter extends UltimateViewAdapter<MyFinishGoodsAdapter.ViewHolder> {

    private Context context;
    public List<GoodsBean> entities;
    /**
     * The text after the minutes contains no ASCII pattern letters, so it is copied literally
     * after month, day, hour and minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm 提货");
    private Listener listener;

    public interface Listener {
        void onclick(int pos);
    }

    // Accessor for the item click listeners
    public static Listener getListener(MyFinishGoodsAdapter adapter) {
        return adapter.listener;
    }

    public MyFinishGoodsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        entities = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_my_goods_finish, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every row reports header id 0, so all rows share one header group, and no header view is
        // built.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        Logger.i("entities.size:%d,position:%d", entities.size(), pos);
        // A position equal to the list size is one past the last entity and is left unbound; with
        // 3 entities, positions 0 to 2 are filled and 3 is skipped.
        if (entities.size() != pos) {
            final GoodsBean entity = entities.get(pos);
            viewHolder.snView.setText("运单号：" + entity.getUuid());
            // Without fee info the money text is cleared, so a recycled row never keeps an older
            // amount.
            if (entity.getFeeTotalInfo() != null) {
                viewHolder.moneyView.setText(StringUtil.formatNumber((float) entity.getFeeTotalInfo().getDriverTotalBill()) + " 元");
            } else {
                viewHolder.moneyView.setText("");
            }
            // The pick-up time is shown only when a from site exists; otherwise the time shows
            // fixed unknown text and the from address is cleared.
            if (entity.getFromSite() != null) {
                viewHolder.timeView.setText(dateFormat.format(new Date(entity.getPickDt())));
                // The label is greyed through an HTML font tag and followed by two tabs before the
                // site name; getSiteInfo and getAddressInfo must be non-null whenever the site
                // exists.
                viewHolder.startAddressView.setText(Html.fromHtml("<font color='#9f9fa3'>发货点\t\t</font>" + entity.getFromSite().getSiteInfo().getAddressInfo().getSite())); //发货点
            } else {
                viewHolder.timeView.setText("未知");
                viewHolder.startAddressView.setText("");
            }
            if (entity.getToSite() != null) {
                viewHolder.endAddressView.setText(Html.fromHtml("<font color='#9f9fa3'>交货点\t\t</font>" + entity.getToSite().getSiteInfo().getAddressInfo().getSite()));//交货点
            } else {
                viewHolder.endAddressView.setText("");
            }

            /**
             * 如果订单已经评价并且评价信息不为空，设置评价rating，否则为0
             */
            if (entity.isIsRated() && entity.getRateInfo() != null) {
                viewHolder.ratingBar.setRating(entity.getRateInfo().getRate());
            } else {
                viewHolder.ratingBar.setRating(0);
            }
            // Both areas report the position captured at this bind, which stays correct only until
            // the list changes without a rebind.
            viewHolder.titleArea.setOnClickListener(new MyFinishGoodsItemClickListener(MyFinishGoodsAdapter.this,pos));
            viewHolder.contentArea.setOnClickListener(new MyFinishGoodsItemClickListener(MyFinishGoodsAdapter.this,pos));
        }
    }

    /**
     * No header holder is ever built, and the matching bind hook does nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }

    /**
     * Holder for one finished-waybill row, resolving each view once per inflation.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        private RelativeLayout titleArea;
        private TextView snView;
        private TextView timeView;
        private RelativeLayout contentArea;
        private RelativeLayout messageArea;
        private TextView moneyView;
        private RatingBar ratingBar;
        private TextView startAddressView;
        private TextView endAddressView;
        private ImageView sealView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleArea = (RelativeLayout) itemView.findViewById(R.id.titleArea);
            snView = (TextView) itemView.findViewById(R.id.sn);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentArea = (RelativeLayout) itemView.findViewById(R.id.contentArea);
            messageArea = (RelativeLayout) itemView.findViewById(R.id.messageArea);
            moneyView = (TextView) itemView.findViewById(R.id.money);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            startAddressView = (TextView) itemView.findViewById(R.id.startAddress);
            endAddressView = (TextView) itemView.findViewById(R.id.endAddress);
            sealView = (ImageView) itemView.findViewById(R.id.myGoodsSeal);
        }
    }
}

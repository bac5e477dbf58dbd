/*
 * Shows the driver's current waybills in a RecyclerView, one GoodsBean per row with a type icon,
 * waybill number, pick-up time, from and to addresses, load figures and a pay line. Callers assign
 * the public entities list, which stays null until then and makes getItemCount report zero. Every
 * bind sets or clears each text view, so recycled rows keep no stale text. The title and content
 * areas get a MyGoodsItemClickListener holding this adapter and the row position, and getListener
 * exposes the constructor's onclick callback to that outside code.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.MyGoodsItemClickListener;

/**
 * 我的货源
 */
public class MyGoodsAdapter extends RecyclerView.Adapter<MyGoodsAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private Listener listener;
    public List<GoodsBean> entities;
    /**
     * Month, day, hour and minute followed by literal text, as in the finished-goods list.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm 提货");

    public interface Listener {
        void onclick(int pos);
    }

    // Accessor for the item click listeners
    public static Listener getListener(MyGoodsAdapter adapter) {
        return adapter.listener;
    }

    public MyGoodsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_my_goods, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        final GoodsBean entity = entities.get(pos);
        /**
         * 根据订货类型，设置不同状态图片
         */
        if(entity.getVType()==1) { //订货类型为 1 时为即时货源
            viewHolder.statusView.setImageResource(R.drawable.ic_goods_stauts_now);
        }else{
            // Any vType other than 1, including 0 or unknown values, gets the appointment icon.
            viewHolder.statusView.setImageResource(R.drawable.ic_goods_stauts_appointment);
        }
        viewHolder.snView.setText("运单号："+entity.getUuid());
        // Site name and address come from the same nested chain, which must be fully present once
        // a from site exists; with no from site both lines are cleared and the time shows fixed
        // unknown text.
        if(entity.getFromSite()!=null){
            viewHolder.timeView.setText(dateFormat.format(new Date(entity.getPickDt())));
            viewHolder.startAddressTitleView.setText(entity.getFromSite().getSiteInfo().getAddressInfo().getSite());
            viewHolder.startAddressContentView.setText(entity.getFromSite().getSiteInfo().getAddressInfo().getAddress());
        }else{
            viewHolder.timeView.setText("未知");
            viewHolder.startAddressTitleView.setText("");
            viewHolder.startAddressContentView.setText("");
        }
        if(entity.getToSite()!=null){
            viewHolder.endAddressTitleView.setText(entity.getToSite().getSiteInfo().getAddressInfo().getSite());
            viewHolder.endAddressContentView.setText(entity.getToSite().getSiteInfo().getAddressInfo().getAddress());
        }else{
            viewHolder.endAddressTitleView.setText("");
            viewHolder.endAddressContentView.setText("");
        }
        // goodsInfo must be non-null. Mileage is cast to float before dividing by 1000, so a
        // stored 12500 becomes 12.5 before formatNumber, while weight and volume are shown
        // unscaled; tabs separate the three figures.
        viewHolder.goodsInfoView.setText(Html.fromHtml(String.format("%s 吨\t%s 立方\t%s 公里",StringUtil.formatNumber((float) entity.getGoodsInfo().getTotalWeight()),StringUtil.formatNumber((float) entity.getGoodsInfo().getTotalVolume()),StringUtil.formatNumber((float) entity.getGoodsInfo().getTotalMile()/1000f))));

        /**
         * 2：提货现付
         * 3: 交货现付
         */
        if(entity.getPayType() == 3) { //交货现付
            // Each pay line shows the same amount, the base bill plus the return-trip bill summed
            // before the float cast (800 plus 200 shows 1000); feeTotalInfo must be non-null. Only
            // the leading label differs, and the amount is coloured through an HTML font tag.
            viewHolder.payInfoView.setText(Html.fromHtml(String.format("交货现付 <font color='#ff9000'>%s</font> 元/整车",StringUtil.formatNumber((float) (entity.getFeeTotalInfo().getDriverBaseBill()+entity.getFeeTotalInfo().getDriverReturnTripBill())))));
        }else if(entity.getPayType() == 2) { //提货现付
            viewHolder.payInfoView.setText(Html.fromHtml(String.format("提货现付 <font color='#ff9000'>%s</font> 元/整车",StringUtil.formatNumber((float) (entity.getFeeTotalInfo().getDriverBaseBill()+entity.getFeeTotalInfo().getDriverReturnTripBill())))));
        }else {
            // Pay types other than 2 and 3 show the amount with no leading label.
            viewHolder.payInfoView.setText(Html.fromHtml(String.format("<font color='#ff9000'>%s</font> 元/整车",StringUtil.formatNumber((float) (entity.getFeeTotalInfo().getDriverBaseBill()+entity.getFeeTotalInfo().getDriverReturnTripBill()))))); //其他运单
        }

        // Both areas report the position captured at this bind, so a rebind is needed after the
        // list changes.
        viewHolder.titleArea.setOnClickListener(new MyGoodsItemClickListener(MyGoodsAdapter.this,pos));
        viewHolder.contentArea.setOnClickListener(new MyGoodsItemClickListener(MyGoodsAdapter.this,pos));
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Fields are package-private and resolved once per inflated row, including the address area
     * layouts that hold the address text views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout titleArea; //顶部布局区域
        ImageView statusView; //状态显示View
        TextView snView;
        TextView timeView;
        RelativeLayout contentArea; //内容区域
        RelativeLayout startAddressArea; //发货地布局区域
        TextView startAddressTitleView;
        TextView startAddressContentView;
        RelativeLayout endAddressArea; //交货地布局区域
        TextView endAddressTitleView;
        TextView endAddressContentView;
        TextView goodsInfoView;
        TextView payInfoView;
        ImageView sealView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleArea = (RelativeLayout)itemView.findViewById(R.id.titleArea);
            statusView = (ImageView)itemView.findViewById(R.id.status);
            snView = (TextView)itemView.findViewById(R.id.sn);
            timeView = (TextView)itemView.findViewById(R.id.time);
            contentArea = (RelativeLayout)itemView.findViewById(R.id.contentArea);
            startAddressArea = (RelativeLayout)itemView.findViewById(R.id.startAddressArea);
            startAddressTitleView = (TextView)itemView.findViewById(R.id.startAddressTitle);
            startAddressContentView = (TextView)itemView.findViewById(R.id.startAddressContent);
            endAddressArea = (RelativeLayout)itemView.findViewById(R.id.endAddressArea);
            endAddressTitleView = (TextView)itemView.findViewById(R.id.endAddressTitle);
            endAddressContentView = (TextView)itemView.findViewById(R.id.endAddressContent);
            goodsInfoView = (TextView)itemView.findViewById(R.id.goodsInfo);
            payInfoView = (TextView)itemView.findViewById(R.id.payInfo);
            sealView = (ImageView)itemView.findViewById(R.id.myGoodsSeal);
        }
    }
}

/*
 * Binds a list of weekly income records to ListView rows, showing the date span, the total,
 * transfer and cash amounts, and a withdrawal control that depends on each record's status.
 * getView reuses recycled rows through getHolder, which caches the view lookups in the row's tag.
 * It re-binds every field and click handler on each call. Taps on the withdrawal button and on the
 * money area go to the Listener with the row position, and the host uses that position to look up
 * the record in entities.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekInComeAdapter extends BaseAdapter {
    /**
     * Turns epoch milliseconds into a month and day with Chinese unit characters; each adapter has
     * one instance, shared by all its rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM 月 dd 日");
    public LayoutInflater mInflater;
    private Context context;
    private Listener listener;
    /**
     * Public so the host can fill or replace the rows; the positions passed to the Listener index
     * into this list.
     */
    public List<WeekInComeListBean> entities;

    /**
     * Static accessor for the listener given at construction; the adapter argument must not be
     * null.
     */
    public static Listener getListener(WeekInComeAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Both callbacks receive the row position, which is the same index used in entities.
     */
    public interface Listener {
        void onclick(int idx);

        void withDraw(int idx);
    }

    public WeekInComeAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(context);
        // Starts with an empty list, so getCount returns 0 until the host adds records.
        this.entities = new ArrayList<WeekInComeListBean>();
    }

    @Override
    public int getCount() {
        // The null check covers a host that assigns null to the public entities field.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever records are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when the ListView offers no recycled view; otherwise the
            // old view is re-bound below.
            convertView = mInflater.inflate(R.layout.item_list_driver_week_income, null);
        }

        Holder holder = getHolder(convertView);
        WeekInComeListBean entity = entities.get(position);


        // startDt and endDt are epoch milliseconds; both are formatted with the same pattern and
        // joined with " - " on the next line.
        String startDt = dateFormat.format(new Date(entity.startDt));
        String endDt = dateFormat.format(new Date(entity.endDt));

        holder.time.setText(String.format("%s - %s", startDt, endDt));
        // The total is the sum of the two bills before formatting, so cashBill 120 and
        // transferBill 80 show 200 as rendered by StringUtil.formatNumber.
        holder.allMoney.setText(StringUtil.formatNumber(entity.cashBill + entity.transferBill));
        holder.transferMoney.setText(StringUtil.formatNumber(entity.transferBill));
        holder.cashMoney.setText(StringUtil.formatNumber(entity.cashBill));

        // 2 已申请提现
        // 3 提现成功
        if (entity.status == 1) {
            holder.withDraw.setClickable(true);
            if (entity.withdrawable) {
                holder.withDraw.setBackgroundResource(R.drawable.btn_yellow);
                holder.withDraw.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.withDraw.setText("提现");
            } else {
                holder.withDraw.setBackgroundResource(R.drawable.bg_white_border_gray_radius);
                holder.withDraw.setTextColor(ContextCompat.getColor(context, R.color.font_black3));
                holder.withDraw.setText("不能提现");
            }
            holder.withDraw.setVisibility(View.VISIBLE);
            holder.withDrawTips.setVisibility(View.GONE);
        } else {
            // For any status other than 1 the button is hidden; only statuses 2 and 3 put text in
            // the tip and show it.
            holder.withDraw.setVisibility(View.GONE);
            if (entity.status == 2) {
                holder.withDrawTips.setText("已申请提现");
                holder.withDrawTips.setVisibility(View.VISIBLE);
            } else if (entity.status == 3) {
                holder.withDrawTips.setText("已提现成功");
                holder.withDrawTips.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are reattached on every bind because a recycled row would otherwise report the
        // position it was first bound to.
        holder.withDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.withDraw(position);
            }
        });

        holder.moneyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(position);
            }
        });
        return convertView;
    }

    /**
     * The first call on a new row view creates a Holder and stores it in the view's tag. Later
     * calls on the same recycled view reuse it, so findViewById runs once per row view rather than
     * once per bind.
     */
    private Holder getHolder(View view) {
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Caches the child views of one row; getView reads only time, moneyArea, the three amount
     * views, withDrawTips and withDraw.
     */
    public class Holder extends UltimateRecyclerviewViewHolder {
        private RelativeLayout titleArea;
        private RelativeLayout moneyArea;
        private TextView time;
        private LinearLayout goodsContentArea;
        private TextView allMoneyTitle;
        private TextView allMoneyTips;
        private TextView allMoney;
        private TextView openDetail;
        private TextView cashMoney; // 现金
        private TextView transferMoney; // 转账
        private TextView withDrawTips;
        private Button withDraw;

        public Holder(View view) {
            super(view);
            titleArea = view.findViewById(R.id.titleArea);
            moneyArea = view.findViewById(R.id.moneyArea);
            time = view.findViewById(R.id.time);
            goodsContentArea = view.findViewById(R.id.goodsContentArea);
            allMoneyTitle = view.findViewById(R.id.allMoneyTitle);
            allMoneyTips = view.findViewById(R.id.allMoneyTips);
            allMoney = view.findViewById(R.id.allMoney);
            openDetail = view.findViewById(R.id.openDetail);
            cashMoney = view.findViewById(R.id.cashMoney);
            // The transfer amount view is looked up under the translateMoney id.
            transferMoney = view.findViewById(R.id.translateMoney);
            withDrawTips = view.findViewById(R.id.withDrawTips);
            withDraw = view.findViewById(R.id.withDraw);
        }
    }
}

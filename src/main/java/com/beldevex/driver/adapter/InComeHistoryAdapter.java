/*
 * Lists weekly income in an expandable list. Each WeekMoneyBean is one group row showing the month
 * span, week number, day range and platform total, and expanding it shows a single child row with
 * that week's breakdown. Group and child views read the same bean by group position, and each
 * child view wires an InComeHistoryClickListener holding that bean to its detail link. Callers
 * fill the public entities list, which starts empty, and then notify observers. Ids are group
 * positions, and getCombinedChildId keeps child ids in a range apart from group ids.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.WeekMoneyBean;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.InComeHistoryClickListener;

public class InComeHistoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only ASCII letters are pattern letters, so the trailing character is copied literally after
     * the two-digit month.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM 月");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");
    /**
     * W is the week within the month, so the group label counts weeks inside the start date's
     * month, not within the year.
     */
    private SimpleDateFormat weekFormat = new SimpleDateFormat("W");
    /**
     * isEmpty also covers a null list, but the count and view methods assume a non-null list.
     */
    public List<WeekMoneyBean> entities;

    // Accessor for the detail click listener
    public static Context getContext(InComeHistoryAdapter adapter) {
        return adapter.context;
    }

    public InComeHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        entities = new ArrayList<>();
    }

    /**
     * Both overrides only forward to the base class, so observers are still notified through the
     * inherited notify methods.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return entities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every week has exactly one child, the detail panel, so each group expands to one row
        // even when its amounts are zero.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same WeekMoneyBean as its group; given getChildrenCount, childPosition
        // is always 0.
        return entities.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so after the list is reordered or shortened the same id can refer to
        // a different week.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        final WeekMoneyBean entity = entities.get(groupPosition);

        // A freshly inflated row stores its holder in the view tag, so a recycled convertView
        // skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_history_in_come_group, null);
            holder = GroupViewHolder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        String startMonth = monthFormat.format(entity.getStartDt());
        String endMonth = monthFormat.format(entity.getEndDt());

        // A week that starts and ends in the same month shows one month; a week that crosses into
        // the next month shows both, joined by a dash.
        if (startMonth.equals(endMonth)) {
            holder.monthView.setText(startMonth);
        } else {
            holder.monthView.setText(startMonth + " - " + endMonth);
        }

        // Builds the week label from the start date's week of month plus the start and end days as
        // month.day, with fixed text around the week number.
        holder.timeView.setText("第 " + weekFormat.format(entity.getStartDt()) + " 周  " + dayFormat.format(entity.getStartDt()) + " - " + dayFormat.format(entity.getEndDt()));
        // The platform total is prefixed with the full-width currency sign; the same amount
        // appears again in the child row.
        holder.moneyView.setText("\uffe5" + StringUtil.formatNumber(entity.getPlatFormMoney()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        final WeekMoneyBean entity = entities.get(groupPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_history_in_come_child, null);
            holder = ChildViewHolder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.allCashView.setText(StringUtil.formatNumber(entity.getDirverCashMoney())); //本周总提现金额
        holder.platformMoneyView.setText(StringUtil.formatNumber(entity.getPlatFormMoney())); //本周平台总额
        holder.allMoneyView.setText(StringUtil.formatNumber(entity.getWeekDriverBaseBill())); //本周货物总金额

        // The driver cash range is shown as separate from and to amounts in two views.
        holder.driverCashFromView.setText(StringUtil.formatNumber(entity.getWeekClientToDriverFrom()));
        holder.driverCashToView.setText(StringUtil.formatNumber(entity.getWeekClientToDriverTo()));

        // getWeekRewardBills must be non-null for every bean, since all three reward lines read it
        // without a check.
        holder.autoMoneyView.setText(StringUtil.formatNumber(entity.getWeekRewardBills().getOrderReward())); // 订单奖励总额
        holder.rateMoneyView.setText(StringUtil.formatNumber(entity.getWeekRewardBills().getRateReward())); // 订单好评奖励
        holder.goldMoneyView.setText(StringUtil.formatNumber(entity.getWeekRewardBills().getLevelReward())); // 金牌司机奖励
        // A new listener on every bind keeps the detail link tied to the week currently shown in
        // this recycled view.
        holder.openDetailView.setOnClickListener(new InComeHistoryClickListener(InComeHistoryAdapter.this,entity));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // With children not selectable, the list reports no child clicks; the detail link handles
        // its own taps.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return entities == null || entities.size() == 0;
    }

    /**
     * Expanding and collapsing need no bookkeeping in the adapter, so both hooks are empty.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    /**
     * For group 2 and child 0 this gives 0x8000000200000000, while group 2 itself keeps id 2;
     * masking the group id to 31 bits stops it from reaching the flag bit.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // The top bit keeps child ids apart from group ids; the group id keeps each week's apart.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFF) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Group ids pass through unchanged; as non-negative positions they never set the top bit
        // that marks child ids.
        return groupId;
    }

    /**
     * Holds the three group-row text views, found once for each inflated view.
     */
    static class GroupViewHolder {
        public final TextView monthView;
        public final TextView timeView;
        public final TextView moneyView;

        private GroupViewHolder(TextView monthView, TextView timeView, TextView moneyView) {
            this.monthView = monthView;
            this.timeView = timeView;
            this.moneyView = moneyView;
        }

        public static GroupViewHolder bind(View view) {
            TextView monthView = (TextView) view.findViewById(R.id.month);
            TextView timeView = (TextView) view.findViewById(R.id.time);
            TextView moneyView = (TextView) view.findViewById(R.id.money);
            return new GroupViewHolder(monthView, timeView, moneyView);
        }
    }

    /**
     * bind looks up nine views by id and passes them in the constructor's parameter order, which
     * differs from the field order, so a new view must be added in both places.
     */
    static class ChildViewHolder {
        public final TextView platformMoneyView;
        public final TextView allMoneyView;
        public final TextView autoMoneyView;
        public final TextView rateMoneyView;
        public final TextView goldMoneyView;
        public final TextView openDetailView;
        public final TextView allCashView;
        public final TextView driverCashFromView;
        public final TextView driverCashToView;

        private ChildViewHolder(TextView openDetailView, TextView platformMoneyView, TextView allMoneyView, TextView autoMoneyView, TextView rateMoneyView, TextView goldMoneyView, TextView allCashView, TextView driverCashFromView,TextView driverCashToView) {
            this.openDetailView = openDetailView;
            this.platformMoneyView = platformMoneyView;
            this.allMoneyView = allMoneyView;
            this.autoMoneyView = autoMoneyView;
            this.rateMoneyView = rateMoneyView;
            this.goldMoneyView = goldMoneyView;
            this.allCashView = allCashView;
            this.driverCashFromView = driverCashFromView;
            this.driverCashToView = driverCashToView;
        }

        public static ChildViewHolder bind(View view) {
            TextView openDetailView = (TextView) view.findViewById(R.id.openDetail);
            TextView platformMoneyView = (TextView) view.findViewById(R.id.paltFormAllMoney);
            TextView allMoneyView = (TextView) view.findViewById(R.id.allMoeny);
            TextView autoMoneyView = (TextView) view.findViewById(R.id.autoMoeny);
            TextView rateMoneyView = (TextView) view.findViewById(R.id.rateMoeny);
            TextView goldMoneyView = (TextView) view.findViewById(R.id.glodMoeny);
            TextView allCashView = (TextView) view.findViewById(R.id.allCashMoney);
            TextView driverCashFromView = (TextView) view.findViewById(R.id.driverCashMoneyFrom);
            TextView driverCashToView = (TextView) view.findViewById(R.id.driverCashMoneyTo);
            return new ChildViewHolder(openDetailView, platformMoneyView, allMoneyView, autoMoneyView, rateMoneyView, goldMoneyView, allCashView, driverCashFromView,driverCashToView);
        }
    }
}

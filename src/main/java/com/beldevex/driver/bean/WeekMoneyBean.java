/*
 * Holds a week record (an id, start and end times, a list of goods ids, three float amounts and a
 * nested set of three rewards) and carries it across Android Parcels. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, since a Parcel stores no field names and any
 * mismatch shifts every later read. The nested WeekRewardBillsBean is written as its own
 * Parcelable inside this one. Two derived totals sum the stored figures: one adds the two
 * client-to-driver amounts, the other adds the base bill and the three rewards.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeekMoneyBean implements Parcelable {
    
    private String _id;
    /**
     * Kept as longs and parcelled with writeLong, so no precision is lost in transit.
     */
    private long endDt;
    private long startDt;
    /**
     * May be null after unparcelling, because readParcelable returns null when writeParcelable was
     * given null; getPlatFormMoney reads through it.
     */
    private WeekRewardBillsBean weekRewardBills;
    /**
     * A null list comes back from a Parcel as null, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<String> weekGoodsIds;
    private float weekClientToDriverTo;
    private float weekDriverBaseBill;
    private float weekClientToDriverFrom;

    public float getWeekClientToDriverTo() {
        return weekClientToDriverTo;
    }

    public void setWeekClientToDriverTo(float weekClientToDriverTo) {
        this.weekClientToDriverTo = weekClientToDriverTo;
    }

    public float getWeekDriverBaseBill() {
        return weekDriverBaseBill;
    }

    public void setWeekDriverBaseBill(float weekDriverBaseBill) {
        this.weekDriverBaseBill = weekDriverBaseBill;
    }

    public float getWeekClientToDriverFrom() {
        return weekClientToDriverFrom;
    }

    public void setWeekClientToDriverFrom(float weekClientToDriverFrom) {
        this.weekClientToDriverFrom = weekClientToDriverFrom;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setEndDt(long endDt) {
        this.endDt = endDt;
    }

    public void setStartDt(long startDt) {
        this.startDt = startDt;
    }

    public void setWeekRewardBills(WeekRewardBillsBean weekRewardBills) {
        this.weekRewardBills = weekRewardBills;
    }

    public void setWeekGoodsIds(List<String> weekGoodsIds) {
        this.weekGoodsIds = weekGoodsIds;
    }

    /**
     * int overload of the float setter above: a call with an int argument such as 5 binds here by
     * exact match and stores 5.0f; ints beyond 2^24 may lose precision in the widening.
     */
    public void setWeekClientToDriverTo(int weekClientToDriverTo) {
        this.weekClientToDriverTo = weekClientToDriverTo;
    }

    /**
     * Same int-to-float widening as setWeekClientToDriverTo(int).
     */
    public void setWeekDriverBaseBill(int weekDriverBaseBill) {
        this.weekDriverBaseBill = weekDriverBaseBill;
    }

    /**
     * Same int-to-float widening as setWeekClientToDriverTo(int).
     */
    public void setWeekClientToDriverFrom(int weekClientToDriverFrom) {
        this.weekClientToDriverFrom = weekClientToDriverFrom;
    }
    public String get_id() {
        return _id;
    }

    public long getEndDt() {
        return endDt;
    }

    public long getStartDt() {
        return startDt;
    }

    public WeekRewardBillsBean getWeekRewardBills() {
        return weekRewardBills;
    }

    public List<String> getWeekGoodsIds() {
        return weekGoodsIds;
    }

    /**
     * Three reward amounts parcelled as consecutive floats; getPlatFormMoney adds all three to the
     * week's base bill.
     */
    public static class WeekRewardBillsBean implements Parcelable {

        private float orderReward;
        private float rateReward;
        private float levelReward;

        public float getOrderReward() {
            return orderReward;
        }

        public void setOrderReward(float orderReward) {
            this.orderReward = orderReward;
        }

        public float getRateReward() {
            return rateReward;
        }

        public void setRateReward(float rateReward) {
            this.rateReward = rateReward;
        }

        public float getLevelReward() {
            return levelReward;
        }

        public void setLevelReward(float levelReward) {
            this.levelReward = levelReward;
        }

        /**
         * Returns 0 because the bean holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes orderReward, rateReward and levelReward in that order, which the Parcel
         * constructor below reads back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.orderReward);
            dest.writeFloat(this.rateReward);
            dest.writeFloat(this.levelReward);
        }

        public WeekRewardBillsBean() {
        }

        /**
         * Protected, but reachable from WeekRewardBillsBeanCreator because both sit in the same
         * package.
         */
        protected WeekRewardBillsBean(Parcel in) {
            this.orderReward = in.readFloat();
            this.rateReward = in.readFloat();
            this.levelReward = in.readFloat();
        }

        /**
         * The framework finds this field by the name CREATOR when readParcelable rebuilds the
         * nested bean, so it must stay public static final.
         */
        public static final Creator<WeekRewardBillsBean> CREATOR = new WeekRewardBillsBeanCreator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: _id, endDt, startDt, the reward bean, the goods ids,
     * then the three floats; the Parcel constructor must mirror it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeLong(this.endDt);
        dest.writeLong(this.startDt);
        // writeParcelable records the class name before the bean's own fields, and writes a null
        // marker when the bean is null.
        dest.writeParcelable(this.weekRewardBills, 0);
        dest.writeStringList(this.weekGoodsIds);
        dest.writeFloat(this.weekClientToDriverTo);
        dest.writeFloat(this.weekDriverBaseBill);
        dest.writeFloat(this.weekClientToDriverFrom);
    }

    public WeekMoneyBean() {
    }

    /**
     * Reads each field at the position writeToParcel wrote it, so a new field has to be added at
     * the same place in both methods.
     */
    protected WeekMoneyBean(Parcel in) {
        this._id = in.readString();
        this.endDt = in.readLong();
        this.startDt = in.readLong();
        // Uses the nested class's loader so the framework can resolve the class name that
        // writeParcelable stored.
        this.weekRewardBills = in.readParcelable(WeekRewardBillsBean.class.getClassLoader());
        this.weekGoodsIds = in.createStringArrayList();
        this.weekClientToDriverTo = in.readFloat();
        this.weekDriverBaseBill = in.readFloat();
        this.weekClientToDriverFrom = in.readFloat();
    }

    public static final Creator<WeekMoneyBean> CREATOR = new WeekMoneyBeanCreator();

    /**
     * Sums the two client-to-driver amounts. For example, from 12.5 plus to 7.5 gives 20.0.
     */
    public float getDirverCashMoney() {
        return getWeekClientToDriverFrom() + getWeekClientToDriverTo();
    }
    /**
     * Adds the base bill and all three rewards, e.g. 100 + level 5 + order 3 + rate 2 = 110. It
     * expects weekRewardBills to be set, since each reward is read through it.
     */
    public float getPlatFormMoney() {
        return getWeekDriverBaseBill() + getWeekRewardBills().getLevelReward() + getWeekRewardBills().getOrderReward()
                + getWeekRewardBills().getRateReward();
    }

}

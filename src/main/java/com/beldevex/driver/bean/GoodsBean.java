/*
 * Holds an order record made of many nested beans, exposes it through plain getters and setters,
 * and flattens it into an Android Parcel. writeToParcel and the protected Parcel constructor walk
 * one fixed sequence of fields. Each nested Parcelable class repeats that pattern and has a
 * creator class beside it in the package. Lists go through writeTypedList and
 * createTypedArrayList, and single nested objects go through writeParcelable and readParcelable;
 * both pairs carry null back as null. A few fields stay out of the parcel and return at their Java
 * defaults after a round trip.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class GoodsBean implements Parcelable {

    /**
     * Each code is a distinct int from -1 to 6. status is stored and parceled as a plain int, so
     * any other int passes through unchanged.
     */
    public final static int STATUS_CANCEL = -1;
    public final static int STATUS_PUBLISH = 1;
    public final static int STATUS_UN_STAR = 2;
    public final static int STATUS_STAR = 3;
    public final static int STATUS_FINISH_PICK = 4;
    public final static int STATUS_FINISH_SEND = 5;
    public final static int STATUS_FINISH_SIGN = 6;

    /**
     * vType is a plain int in storage and in the parcel; these are the two values given names.
     */
    public final static int VTYPE_NOW = 1;
    public final static int VTYPE_BOOKING = 2;

    /**
     * payType is likewise a plain int; these are the three values given names.
     */
    public final static int PAY_TYPE_BANK = 1;
    public final static int PAY_TYPE_PICK = 2;
    public final static int PAY_TYPE_SEND = 3;

    /**
     * fromSites and toSites are parceled as typed lists, so SitesBean must expose a CREATOR. The
     * single fromSite and toSite go through writeParcelable and are read back with SitesBean's
     * class loader.
     */
    private List<SitesBean> fromSites;
    private List<SitesBean> toSites;
    private SitesBean fromSite;
    private SitesBean toSite;
    private String terminalId;
    private String _id;
    private String driverId;
    /**
     * updateDt, publishDt, pickDt and orderDt are longs written with writeLong; this class fixes
     * no unit for them.
     */
    private long updateDt;
    private CouponInfoBean couponInfo;
    private List<NeedCarsBean> needCars;
    private int vType;
    private GoodsInfoBean goodsInfo;
    private StaffInfoBean staffInfo;
    private String staffId;
    /**
     * __v is an int that is parceled right after feeTotalInfo; this class reads no meaning into
     * it.
     */
    private int __v;
    private int status;
    private String clientId;
    private long publishDt;
    private String uuid;
    private int payType;
    private long pickDt;//取货时间
    private DriverBean driverInfo;
    private ClientInfoBean clientInfo;
    private List<StatusFlowBean> statusFlow;


    /**
     * Beans made with the no-arg constructor start with this set to true. A bean read from a
     * parcel takes it from the first byte written, so the default does not carry over there.
     */
    private boolean isOrdered = true;
    /**
     * Not written to the parcel, so it comes back false after a round trip through
     * GoodsBean.CREATOR.
     */
    private boolean isContactedClient;
    private String feeId;
    private long orderDt;
    /**
     * 计费时间 (shown in the weekly fee list). Not written to the parcel.
     */
    private long feeDt;
    private boolean isRated;
    private int exceptionStatus;
    private String signPhoto;
    /**
     * Also left out of the parcel, so a rebuilt bean returns null for it.
     */
    private String pushRecordId;


    public void setToSite(SitesBean toSite) {
        this.toSite = toSite;
    }

    public SitesBean getToSite() {
        return toSite;
    }

    public SitesBean getFromSite() {
        return fromSite;
    }

    public void setFromSite(SitesBean fromSite) {
        this.fromSite = fromSite;
    }

    public void setIsOrdered(boolean isOrdered) {
        this.isOrdered = isOrdered;
    }

    public void setFromSites(List<SitesBean> fromSites) {
        this.fromSites = fromSites;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public void setToSites(List<SitesBean> toSites) {
        this.toSites = toSites;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getPushRecordId() {
        return pushRecordId;
    }

    public boolean isContactedClient() {
        return isContactedClient;
    }

    public void setIsContactedClient(boolean isContactedClient) {
        this.isContactedClient = isContactedClient;
    }

    public void setPushRecordId(String pushRecordId) {
        this.pushRecordId = pushRecordId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setStatusFlow(List<StatusFlowBean> statusFlow) {
        this.statusFlow = statusFlow;
    }

    public void setUpdateDt(long updateDt) {
        this.updateDt = updateDt;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setNeedCars(List<NeedCarsBean> needCars) {
        this.needCars = needCars;
    }

    public void setVType(int vType) {
        this.vType = vType;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setStaffInfo(StaffInfoBean staffInfo) {
        this.staffInfo = staffInfo;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the reference as given. The field is declared further down, next to feeDetailInfo and
     * rateInfo.
     */
    public void setFeeTotalInfo(FeeTotalInfoBean feeTotalInfo) {
        this.feeTotalInfo = feeTotalInfo;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public void setDriverInfo(DriverBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPublishDt(long publishDt) {
        this.publishDt = publishDt;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPickDt(long pickDt) {
        this.pickDt = pickDt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFeeDetailInfo(FeeDetailInfoBean feeDetailInfo) {
        this.feeDetailInfo = feeDetailInfo;
    }

    public void setOrderDt(long orderDt) {
        this.orderDt = orderDt;
    }

    public void setIsRated(boolean isRated) {
        this.isRated = isRated;
    }

    public void setRateInfo(RateInfoBean rateInfo) {
        this.rateInfo = rateInfo;
    }

    public boolean isIsOrdered() {
        return isOrdered;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean and the
     * next parcel written from it. It is null until set, and also when a null list was parceled.
     */
    public List<SitesBean> getFromSites() {
        return fromSites;
    }

    public String getFeeId() {
        return feeId;
    }

    public int getExceptionStatus() {
        return exceptionStatus;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public List<SitesBean> getToSites() {
        return toSites;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String get_id() {
        return _id;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * Same live reference as the other list getters; the entries are StatusFlowBean records, each
     * with its own int status.
     */
    public List<StatusFlowBean> getStatusFlow() {
        return statusFlow;
    }

    public long getUpdateDt() {
        return updateDt;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    /**
     * Returns the stored NeedCarsBean list directly; null when unset or when a null list was
     * parceled.
     */
    public List<NeedCarsBean> getNeedCars() {
        return needCars;
    }

    public int getVType() {
        return vType;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public StaffInfoBean getStaffInfo() {
        return staffInfo;
    }

    public String getStaffId() {
        return staffId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null until setFeeTotalInfo runs, or when the parcel carried a null marker in this slot.
     */
    public FeeTotalInfoBean getFeeTotalInfo() {
        return feeTotalInfo;
    }

    public int get__v() {
        return __v;
    }

    public DriverBean getDriverInfo() {
        return driverInfo;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public String getClientId() {
        return clientId;
    }

    public long getPublishDt() {
        return publishDt;
    }

    public int getPayType() {
        return payType;
    }

    public long getPickDt() {
        return pickDt;
    }

    public String getUuid() {
        return uuid;
    }

    public FeeDetailInfoBean getFeeDetailInfo() {
        return feeDetailInfo;
    }

    public long getOrderDt() {
        return orderDt;
    }

    /**
     * No setter for feeDt is declared in this class, and the parcel constructor leaves it
     * untouched, so a bean rebuilt from a parcel returns 0 here.
     */
    public long getFeeDt() {
        return feeDt;
    }

    public boolean isIsRated() {
        return isRated;
    }

    public RateInfoBean getRateInfo() {
        return rateInfo;
    }

    /**
     * Returns "" when goodsInfo is null. When comment is null or empty it returns special alone,
     * which can itself be null, and when special is null or empty it returns comment alone.
     * Otherwise it joins special and comment with a full-width comma, so special "A" and comment
     * "B" give "A，B".
     */
    public String getGoodsRemark() {
        // The first check reads the goodsInfo field directly and the rest call getGoodsInfo. Both
        // give the same reference, so calling it several times does not change the result.
        return getGoodsInfo() != null ? (TextUtils.isEmpty(goodsInfo.getComment()) ? getGoodsInfo().getSpecial() :
                TextUtils.isEmpty(getGoodsInfo().getSpecial()) ? getGoodsInfo().getComment() :
                getGoodsInfo().getSpecial() + "，" + getGoodsInfo().getComment()) : "";
    }

    /**
     * These are ordinary instance fields declared below the accessors. All three are nested
     * Parcelables and stay null until set.
     */
    private FeeTotalInfoBean feeTotalInfo;
    private FeeDetailInfoBean feeDetailInfo;
    private RateInfoBean rateInfo;
    /**
     * Public, with no accessors. Callers read and write it directly, and it is parceled as one
     * byte just before rateInfo.
     */
    public boolean needReturnBill;
    /**
     * 需要回程; like needReturnBill it has no accessors, but it is not written to the parcel.
     */
    public boolean needReturnTrip;

    /**
     * Leaves every field at its Java default except isOrdered, which starts true; callers fill in
     * the rest through setters.
     */
    public GoodsBean() {
    }

    /**
     * A car requirement entry of four strings, parceled in declaration order; GoodsBean keeps a
     * list of these in needCars.
     */
    public static class NeedCarsBean implements Parcelable {

        /**
         * createTypedArrayList in GoodsBean's Parcel constructor uses this to build each element.
         * NeedCarsBeanCreator calls the protected constructor below.
         */
        public static final Creator<NeedCarsBean> CREATOR = new NeedCarsBeanCreator();

        private String carType;
        private String carSn;
        private String _id;
        private String carBody;

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setCarBody(String carBody) {
            this.carBody = carBody;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarSn() {
            return carSn;
        }

        public String get_id() {
            return _id;
        }

        public String getCarBody() {
            return carBody;
        }

        public NeedCarsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order carType, carSn, _id, carBody must match the reads below. All four are
            // strings, so swapping two lines in only one method would put values in the wrong
            // fields without raising any error.
            dest.writeString(this.carType);
            dest.writeString(this.carSn);
            dest.writeString(this._id);
            dest.writeString(this.carBody);
        }

        /**
         * Reads in the same order writeToParcel wrote; a null string comes back null.
         */
        protected NeedCarsBean(Parcel in) {
            this.carType = in.readString();
            this.carSn = in.readString();
            this._id = in.readString();
            this.carBody = in.readString();
        }

    }

    /**
     * Five double totals for client and driver, parceled as raw doubles; any total left unset
     * reads back as 0.0.
     */
    public static class FeeTotalInfoBean implements Parcelable {

        public static final Creator<FeeTotalInfoBean> CREATOR = new FeeTotalInfoBeanCreator();

        public void setClientTotalBill(double clientTotalBill) {
            this.clientTotalBill = clientTotalBill;
        }

        public void setClientBaseBill(double clientBaseBill) {
            this.clientBaseBill = clientBaseBill;
        }

        public void setDriverBaseBill(double driverBaseBill) {
            this.driverBaseBill = driverBaseBill;
        }

        public double getClientTotalBill() {
            return clientTotalBill;
        }

        public double getClientBaseBill() {
            return clientBaseBill;
        }

        public double getDriverBaseBill() {
            return driverBaseBill;
        }

        public double getDriverTotalBill() {
            return driverTotalBill;
        }

        public void setDriverTotalBill(double driverTotalBill) {
            this.driverTotalBill = driverTotalBill;
        }

        public double getDriverReturnTripBill() {
            return driverReturnTripBill;
        }

        public void setDriverReturnTripBill(double driverReturnTripBill) {
            this.driverReturnTripBill = driverReturnTripBill;
        }

        private double clientTotalBill;
        private double clientBaseBill;
        private double driverBaseBill;
        private double driverTotalBill;
        private double driverReturnTripBill;

        public FeeTotalInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order puts driverReturnTripBill before driverTotalBill, unlike the field
            // declarations, and the constructor reads in this same order. For example, a return
            // trip of 30.0 and a total of 130.0 are written as 30.0 then 130.0 and land back in
            // the same fields.
            dest.writeDouble(this.clientTotalBill);
            dest.writeDouble(this.clientBaseBill);
            dest.writeDouble(this.driverBaseBill);
            dest.writeDouble(this.driverReturnTripBill);
            dest.writeDouble(this.driverTotalBill);
        }

        /**
         * Mirrors the write sequence exactly: five doubles, each read as 8 bytes.
         */
        protected FeeTotalInfoBean(Parcel in) {
            this.clientTotalBill = in.readDouble();
            this.clientBaseBill = in.readDouble();
            this.driverBaseBill = in.readDouble();
            this.driverReturnTripBill = in.readDouble();
            this.driverTotalBill = in.readDouble();
        }
    }

    /**
     * A driver fee breakdown: one total plus a list of named line items, and each item can carry
     * its own named sub-items.
     */
    public static class FeeDetailInfoBean implements Parcelable {

        public static final Creator<FeeDetailInfoBean> CREATOR = new FeeDetailInfoBeanCreator();

        public void setDriverTotalBill(double driverTotalBill) {
            this.driverTotalBill = driverTotalBill;
        }

        public void setDriverDetails(List<DriverDetailsBean> driverDetails) {
            this.driverDetails = driverDetails;
        }

        public double getDriverTotalBill() {
            return driverTotalBill;
        }

        public List<DriverDetailsBean> getDriverDetails() {
            return driverDetails;
        }

        private double driverTotalBill;
        private List<DriverDetailsBean> driverDetails;

        public FeeDetailInfoBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the list size, or -1 for null, and then each DriverDetailsBean
            // through its writeToParcel. This flattens the nested list and its child lists into
            // one stream.
            dest.writeDouble(this.driverTotalBill);
            dest.writeTypedList(this.driverDetails);
        }

        protected FeeDetailInfoBean(Parcel in) {
            this.driverTotalBill = in.readDouble();
            // createTypedArrayList rebuilds the list with DriverDetailsBean.CREATOR and returns
            // null when -1 was written. A null list therefore comes back null, and an empty list
            // comes back empty.
            this.driverDetails = in.createTypedArrayList(DriverDetailsBean.CREATOR);
        }

        /**
         * One named amount in the breakdown, with optional children. It writes name, value and
         * then childs, and reads them back in that order.
         */
        public static class DriverDetailsBean implements Parcelable {

            public static final Creator<DriverDetailsBean> CREATOR = new DriverDetailsBeanCreator();

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public void setChilds(List<ChildsBean> childs) {
                this.childs = childs;
            }

            public String getName() {
                return name;
            }

            public double getValue() {
                return value;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }

            private String name;
            private double value;
            private List<ChildsBean> childs;

            public DriverDetailsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeDouble(this.value);
                // Children follow the parent's own fields in the stream, so each DriverDetailsBean
                // reads all of its children before the next sibling is read.
                dest.writeTypedList(this.childs);
            }

            protected DriverDetailsBean(Parcel in) {
                this.name = in.readString();
                this.value = in.readDouble();
                this.childs = in.createTypedArrayList(ChildsBean.CREATOR);
            }

            /**
             * The leaf of the breakdown: a name and an amount, written as one string and then one
             * double.
             */
            public static class ChildsBean implements Parcelable {

                public static final Creator<ChildsBean> CREATOR = new ChildsBeanCreator();

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public double getValue() {
                    return value;
                }

                private String name;
                private double value;

                public ChildsBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    dest.writeDouble(this.value);
                }

                protected ChildsBean(Parcel in) {
                    this.name = in.readString();
                    this.value = in.readDouble();
                }
            }
        }
    }

    /**
     * A rating record made of message, type, id, rate and date. rateType and rate are separate
     * ints with no range check in this class.
     */
    public static class RateInfoBean implements Parcelable {

        public static final Creator<RateInfoBean> CREATOR = new RateInfoBeanCreator();

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateId(String rateId) {
            this.rateId = rateId;
        }

        public void setRateDt(long rateDt) {
            this.rateDt = rateDt;
        }

        public String getMessage() {
            return message;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateId() {
            return rateId;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public long getRateDt() {
            return rateDt;
        }

        private String message;
        private int rateType;
        private String rateId;
        private int rate;
        private long rateDt;

        public RateInfoBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The types go string, int, string, int, long, and the constructor reads them in the
            // same sequence. Reading an int where a string was written would misalign every later
            // field.
            dest.writeString(this.message);
            dest.writeInt(this.rateType);
            dest.writeString(this.rateId);
            dest.writeInt(this.rate);
            dest.writeLong(this.rateDt);
        }

        protected RateInfoBean(Parcel in) {
            this.message = in.readString();
            this.rateType = in.readInt();
            this.rateId = in.readString();
            this.rate = in.readInt();
            this.rateDt = in.readLong();
        }

    }

    /**
     * One entry of the status history kept in GoodsBean.statusFlow; its status is a plain int like
     * GoodsBean's own status.
     */
    public static class StatusFlowBean implements Parcelable {

        public static final Creator<StatusFlowBean> CREATOR = new StatusFlowBeanCreator();

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateDt(long updateDt) {
            this.updateDt = updateDt;
        }

        public String getDesc() {
            return desc;
        }

        public String get_id() {
            return _id;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdateDt() {
            return updateDt;
        }

        private String desc;
        private String _id;
        private int status;
        private long updateDt;

        public StatusFlowBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor reads these four fields in this same order: desc, _id, status,
            // updateDt.
            dest.writeString(this.desc);
            dest.writeString(this._id);
            dest.writeInt(this.status);
            dest.writeLong(this.updateDt);
        }

        protected StatusFlowBean(Parcel in) {
            this.desc = in.readString();
            this._id = in.readString();
            this.status = in.readInt();
            this.updateDt = in.readLong();
        }
    }

    /**
     * Four strings about the staff member, parceled in declaration order; any of them may be null.
     */
    public static class StaffInfoBean implements Parcelable {

        public static final Creator<StaffInfoBean> CREATOR = new StaffInfoBeanCreator();

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAffiliatedGroup(String affiliatedGroup) {
            this.affiliatedGroup = affiliatedGroup;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getAffiliatedGroup() {
            return affiliatedGroup;
        }

        public String getEmpCode() {
            return empCode;
        }

        private String phone;
        private String name;
        private String affiliatedGroup;
        private String empCode;

        public StaffInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone);
            dest.writeString(this.name);
            dest.writeString(this.affiliatedGroup);
            dest.writeString(this.empCode);
        }

        protected StaffInfoBean(Parcel in) {
            this.phone = in.readString();
            this.name = in.readString();
            this.affiliatedGroup = in.readString();
            this.empCode = in.readString();
        }
    }

    /**
     * Client details: eight strings and an int clientType, parceled in declaration order; any
     * string may be null.
     */
    public static class ClientInfoBean implements Parcelable {

        public static final Creator<ClientInfoBean> CREATOR = new ClientInfoBeanCreator();

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getGroup() {
            return group;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public int getClientType() {
            return clientType;
        }

        private String mail;
        private String phone;
        private String address;
        private String company;
        private String name;
        private String group;
        private String contact;
        private String mobile;
        private int clientType;

        public ClientInfoBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight writeString calls are followed by one writeInt. Because the strings share a
            // type, reordering them in only this method would swap values such as phone and mobile
            // instead of failing.
            dest.writeString(this.mail);
            dest.writeString(this.phone);
            dest.writeString(this.address);
            dest.writeString(this.company);
            dest.writeString(this.name);
            dest.writeString(this.group);
            dest.writeString(this.contact);
            dest.writeString(this.mobile);
            dest.writeInt(this.clientType);
        }

        protected ClientInfoBean(Parcel in) {
            this.mail = in.readString();
            this.phone = in.readString();
            this.address = in.readString();
            this.company = in.readString();
            this.name = in.readString();
            this.group = in.readString();
            this.contact = in.readString();
            this.mobile = in.readString();
            this.clientType = in.readInt();
        }
    }

    /**
     * Returns 0, declaring that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in one fixed sequence, which the protected constructor reads
     * back step by step. isContactedClient and pushRecordId are among the fields left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as a single byte, 1 or 0, and the reader turns any nonzero byte back
        // into true.
        dest.writeByte(this.isOrdered ? (byte) 1 : (byte) 0);
        // Typed lists write a count, or -1 for null, followed by each element; the reader needs
        // the matching CREATOR.
        dest.writeTypedList(this.statusFlow);
        dest.writeString(this.feeId);
        dest.writeInt(this.exceptionStatus);
        dest.writeString(this.signPhoto);
        dest.writeTypedList(this.fromSites);
        dest.writeTypedList(this.toSites);
        // writeParcelable writes the object's class name before its data, or a null marker; flags
        // 0 asks for no special write options.
        dest.writeParcelable(this.fromSite, 0);
        dest.writeParcelable(this.toSite, 0);
        dest.writeString(this.terminalId);
        dest.writeString(this._id);
        dest.writeString(this.driverId);
        dest.writeLong(this.updateDt);
        dest.writeParcelable(this.couponInfo, 0);
        dest.writeTypedList(this.needCars);
        dest.writeInt(this.vType);
        dest.writeParcelable(this.goodsInfo, 0);
        dest.writeParcelable(this.staffInfo, 0);
        dest.writeString(this.staffId);
        // status goes out as a raw int, so values outside the STATUS_ constants pass through
        // unchanged.
        dest.writeInt(this.status);
        dest.writeParcelable(this.feeTotalInfo, 0);
        dest.writeInt(this.__v);
        dest.writeParcelable(this.driverInfo, 0);
        dest.writeParcelable(this.clientInfo, 0);
        dest.writeString(this.clientId);
        dest.writeLong(this.publishDt);
        dest.writeInt(this.payType);
        dest.writeLong(this.pickDt);
        dest.writeString(this.uuid);
        dest.writeParcelable(this.feeDetailInfo, 0);
        dest.writeLong(this.orderDt);
        dest.writeByte(this.isRated ? (byte) 1 : (byte) 0);
        // needReturnBill is the last boolean byte, written just before rateInfo; the constructor
        // reads it at the same position.
        dest.writeByte(this.needReturnBill ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.rateInfo, 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added to one method must
     * be added to the other at the same spot, or every later read takes the wrong bytes.
     */
    protected GoodsBean(Parcel in) {
        this.isOrdered = in.readByte() != 0;
        this.statusFlow = in.createTypedArrayList(StatusFlowBean.CREATOR);
        this.feeId = in.readString();
        this.exceptionStatus = in.readInt();
        this.signPhoto = in.readString();
        this.fromSites = in.createTypedArrayList(SitesBean.CREATOR);
        this.toSites = in.createTypedArrayList(SitesBean.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // it returns null where a null marker was written.
        this.fromSite = in.readParcelable(SitesBean.class.getClassLoader());
        this.toSite = in.readParcelable(SitesBean.class.getClassLoader());
        this.terminalId = in.readString();
        this._id = in.readString();
        this.driverId = in.readString();
        this.updateDt = in.readLong();
        // The same class-loader lookup applies to couponInfo, goodsInfo, driverInfo and the nested
        // beans that follow.
        this.couponInfo = in.readParcelable(CouponInfoBean.class.getClassLoader());
        this.needCars = in.createTypedArrayList(NeedCarsBean.CREATOR);
        this.vType = in.readInt();
        this.goodsInfo = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        this.staffInfo = in.readParcelable(StaffInfoBean.class.getClassLoader());
        this.staffId = in.readString();
        this.status = in.readInt();
        this.feeTotalInfo = in.readParcelable(FeeTotalInfoBean.class.getClassLoader());
        this.__v = in.readInt();
        this.driverInfo = in.readParcelable(DriverBean.class.getClassLoader());
        this.clientInfo = in.readParcelable(ClientInfoBean.class.getClassLoader());
        this.clientId = in.readString();
        this.publishDt = in.readLong();
        this.payType = in.readInt();
        this.pickDt = in.readLong();
        this.uuid = in.readString();
        this.feeDetailInfo = in.readParcelable(FeeDetailInfoBean.class.getClassLoader());
        this.orderDt = in.readLong();
        this.isRated = in.readByte() != 0;
        this.needReturnBill = in.readByte() != 0;
        this.rateInfo = in.readParcelable(RateInfoBean.class.getClassLoader());
    }

    /**
     * The Parcelable machinery finds this static field by name. GoodsBeanCreator is in the same
     * package, so it can call the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new GoodsBeanCreator();


}

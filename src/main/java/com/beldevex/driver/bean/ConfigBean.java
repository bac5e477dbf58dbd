/*
 * Holds one configuration record (area, vehicle types, forced-update entries per platform, reward
 * tiers, cash thresholds, withdrawal banks, page URLs, latest-version data and share presets) and
 * converts the whole tree to and from an Android Parcel. writeToParcel puts the fields into the
 * stream in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. Each nested bean does the same for its own fields, and the outer bean hands off to
 * them through writeTypedList, writeParcelable and their CREATOR objects. All state is plain
 * mutable fields with no validation, so the only rule that matters is that each reader's order
 * matches its writer's.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigBean implements Parcelable {
    /**
     * Android uses this object to rebuild instances from a Parcel. createFromParcel hands off to
     * the protected Parcel constructor, and newArray supplies correctly typed arrays when a Parcel
     * reads an array of this bean.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel in) {
            return new ConfigBean(in);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    private String areaName;
    private List<CarTypeBean> carType;
    private List<ForceToUpdateForAndroidBean> forceToUpdateForAndroid;
    private List<ForceToUpdateForIOSBean> forceToUpdateForIOS;
    /**
     * May be null: writeParcelable writes a null marker in that case and readParcelable turns it
     * back into null.
     */
    private RewardsBean rewards;
    //现金券起始金额
    private int signThreshold;
    //开单返现起始金额
    private int orderThreshold = 5;
    //服务规则页面有提示，开单返现比例
    private int showOrderThreshold = 80;
    //提现银行卡配置
    public List<String> bankList;
    //关于
    private String aboutUrl;
    //服务协议
    public String serviceProtocolUrl;
    //新手指引
    public String orderGuideUrl;
    //提现规则
    public String withdrawRuleUrl;
    //收费说明
    private String priceRuleUrl;
    //最新版本号、更新说明（“|”分行）、安装包地址
    private String currentVersion;
    private String updateDesc;
    private String updateUrl;

    /**
     * Parceled as a typed list, so a null list is written as a null marker and
     * createTypedArrayList returns null for it.
     */
    private List<ShareSettingsBean> shareSettings;

    /**
     * A bean built with the no-arg constructor returns the field initializer 80 until it is set. A
     * bean rebuilt from a Parcel returns whatever value was written, because the Parcel
     * constructor overwrites the initializer.
     */
    public int getShowOrderThreshold()
    {
        return showOrderThreshold;
    }

    public void setShowOrderThreshold(int showOrderThreshold)
    {
        this.showOrderThreshold = showOrderThreshold;
    }

    /**
     * The default is 5 from the field initializer, but only for beans made with the no-arg
     * constructor. The Parcel constructor replaces it with the stored value.
     */
    public int getOrderThreshold()
    {
        return orderThreshold;
    }

    public void setOrderThreshold(int orderThreshold)
    {
        this.orderThreshold = orderThreshold;
    }

    /**
     * Leaves every reference field null and signThreshold at 0, while orderThreshold and
     * showOrderThreshold keep 5 and 80. bankList, orderGuideUrl and withdrawRuleUrl have no
     * accessors and are assigned directly as public fields.
     */
    public ConfigBean()
    {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them (carType first, updateUrl
     * last), which is not the declaration order. Adding, removing or reordering a read here
     * without the matching write shifts every later read, giving wrong values or an exception at
     * unmarshalling.
     */
    protected ConfigBean(Parcel in)
    {
        // Returns null if a null list was written, otherwise a new ArrayList built element by
        // element through CarTypeBean.CREATOR.
        carType = in.createTypedArrayList(CarTypeBean.CREATOR);
        // ForceToUpdateForAndroidBean is not Parcelable, so it is read as a plain list of
        // Serializable entries, resolved through the bean's own class loader.
        forceToUpdateForAndroid = new ArrayList<>();
        // Because the list is created just above, this field is never null after unmarshalling,
        // even if the writer held null.
        in.readList(forceToUpdateForAndroid, ForceToUpdateForAndroidBean.class.getClassLoader());
        areaName = in.readString();
        forceToUpdateForIOS = in.createTypedArrayList(ForceToUpdateForIOSBean.CREATOR);
        // The class loader lets readParcelable resolve the class name stored by writeParcelable
        // and find RewardsBean.CREATOR.
        rewards = in.readParcelable(RewardsBean.class.getClassLoader());
        // These three ints replace the field initializers, so a written orderThreshold of 0 comes
        // back as 0, not 5.
        signThreshold = in.readInt();
        orderThreshold = in.readInt();
        showOrderThreshold = in.readInt();
        // Mirrors writeStringList at the matching write position; a null list round-trips as null.
        bankList = in.createStringArrayList();
        aboutUrl = in.readString();
        serviceProtocolUrl = in.readString();
        orderGuideUrl = in.readString();
        withdrawRuleUrl = in.readString();
        // shareSettings sits between withdrawRuleUrl and priceRuleUrl in the stream, matching the
        // write side, even though it is declared after them.
        shareSettings = in.createTypedArrayList(ShareSettingsBean.CREATOR);
        priceRuleUrl = in.readString();
        currentVersion = in.readString();
        updateDesc = in.readString();
        updateUrl = in.readString();
    }

    public String getServiceProtocolUrl()
    {
        return serviceProtocolUrl;
    }

    public void setServiceProtocolUrl(String serviceProtocolUrl)
    {
        this.serviceProtocolUrl = serviceProtocolUrl;
    }

    public void setCarType(List<CarTypeBean> carType)
    {
        this.carType = carType;
    }

    public int getSignThreshold()
    {
        return signThreshold;
    }

    public void setSignThreshold(int signThreshold)
    {
        this.signThreshold = signThreshold;
    }

    /**
     * priceRuleUrl, currentVersion, updateDesc and updateUrl have getters only. Within this class
     * they are filled solely by the Parcel constructor, so a bean built with the no-arg
     * constructor returns null from all four.
     */
    public String getPriceRuleUrl()
    {
        return priceRuleUrl;
    }

    public String getCurrentVersion()
    {
        return currentVersion;
    }

    public String getUpdateDesc()
    {
        return updateDesc;
    }

    public String getUpdateUrl()
    {
        return updateUrl;
    }

    public String getAboutUrl()
    {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl)
    {
        this.aboutUrl = aboutUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this bean and in any later writeToParcel.
     */
    public List<CarTypeBean> getCarType()
    {
        return carType;
    }

    public void setForceToUpdateForAndroid(
        List<ForceToUpdateForAndroidBean> forceToUpdateForAndroid)
    {
        this.forceToUpdateForAndroid = forceToUpdateForAndroid;
    }

    public void setAreaName(String areaName)
    {
        this.areaName = areaName;
    }

    public void setForceToUpdateForIOS(
        List<ForceToUpdateForIOSBean> forceToUpdateForIOS)
    {
        this.forceToUpdateForIOS = forceToUpdateForIOS;
    }

    public void setRewards(RewardsBean rewards)
    {
        this.rewards = rewards;
    }

    /**
     * Returns the same list reference that was set or unmarshalled. After a Parcel round trip it
     * is an ArrayList, possibly empty.
     */
    public List<ForceToUpdateForAndroidBean> getForceToUpdateForAndroid()
    {
        return forceToUpdateForAndroid;
    }

    public String getAreaName()
    {
        return areaName;
    }

    public List<ForceToUpdateForIOSBean> getForceToUpdateForIOS()
    {
        return forceToUpdateForIOS;
    }

    public RewardsBean getRewards()
    {
        return rewards;
    }

    public void setShareSettings(List<ShareSettingsBean> shareSettings)
    {
        this.shareSettings = shareSettings;
    }

    public List<ShareSettingsBean> getShareSettings()
    {
        return shareSettings;
    }

    /**
     * 0 means the flattened contents contain no file descriptors; the nested beans return the
     * same.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The incoming flags are not passed on: every nested Parcelable below is written with flag 0.
     * Keep this sequence identical to the Parcel constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(carType);
        // writeList tags each element with its value type, so the Serializable Android entries go
        // through Java serialization instead of a CREATOR.
        dest.writeList(forceToUpdateForAndroid);
        dest.writeString(areaName);
        dest.writeTypedList(forceToUpdateForIOS);
        // writeParcelable stores the concrete class name before the contents; readParcelable
        // relies on that name to find the CREATOR.
        dest.writeParcelable(rewards, 0);
        dest.writeInt(signThreshold);
        dest.writeInt(orderThreshold);
        dest.writeInt(showOrderThreshold);
        dest.writeStringList(bankList);
        dest.writeString(aboutUrl);
        dest.writeString(serviceProtocolUrl);
        dest.writeString(orderGuideUrl);
        dest.writeString(withdrawRuleUrl);
        dest.writeTypedList(shareSettings);
        dest.writeString(priceRuleUrl);
        dest.writeString(currentVersion);
        dest.writeString(updateDesc);
        dest.writeString(updateUrl);
    }

    /**
     * Serializable holder that does not implement Parcelable, unlike the iOS variant. For that
     * reason ConfigBean carries this list through writeList/readList instead of a typed list.
     */
    public static class ForceToUpdateForAndroidBean implements Serializable {
        /**
         * Both fields travel through default Java serialization. The class declares no
         * serialVersionUID, so one is derived from its structure, and changing members changes
         * that identity.
         */
        private boolean focusUpdata;
        private int version;

        public void setFocusUpdata(boolean focusUpdata)
        {
            this.focusUpdata = focusUpdata;
        }

        public void setVersion(int version)
        {
            this.version = version;
        }

        public boolean isFocusUpdata()
        {
            return focusUpdata;
        }

        public int getVersion()
        {
            return version;
        }
    }

    /**
     * Groups three optional reward configurations. Each is written with writeParcelable, so any of
     * them may be null and still round-trip as null.
     */
    public static class RewardsBean implements Parcelable {
        public static final Creator<RewardsBean> CREATOR = new Creator<RewardsBean>() {
            @Override
            public RewardsBean createFromParcel(Parcel in) {
                return new RewardsBean(in);
            }

            @Override
            public RewardsBean[] newArray(int size) {
                return new RewardsBean[size];
            }
        };

        private LevelRewardBean levelReward;
        private OrderRewardBean orderReward;
        private RateRewardBean rateReward;

        public RewardsBean()
        {
        }

        /**
         * Reads level, order and rate in that sequence, matching writeToParcel; swapping two reads
         * would hand one bean's bytes to another bean's CREATOR.
         */
        protected RewardsBean(Parcel in) {
            levelReward = in.readParcelable(LevelRewardBean.class.getClassLoader());
            orderReward = in.readParcelable(OrderRewardBean.class.getClassLoader());
            rateReward = in.readParcelable(RateRewardBean.class.getClassLoader());
        }

        public void setLevelReward(LevelRewardBean levelReward)
        {
            this.levelReward = levelReward;
        }

        public void setOrderReward(OrderRewardBean orderReward)
        {
            this.orderReward = orderReward;
        }

        public void setRateReward(RateRewardBean rateReward)
        {
            this.rateReward = rateReward;
        }

        public LevelRewardBean getLevelReward()
        {
            return levelReward;
        }

        public OrderRewardBean getOrderReward()
        {
            return orderReward;
        }

        public RateRewardBean getRateReward()
        {
            return rateReward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The same three-step order as the Parcel constructor, with each child written with flag
         * 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(levelReward, 0);
            dest.writeParcelable(orderReward, 0);
            dest.writeParcelable(rateReward, 0);
        }

        /**
         * A reward entry identified by id and name, carrying a list of grade tiers.
         */
        public static class LevelRewardBean implements Parcelable {
            public static final Creator<LevelRewardBean> CREATOR = new Creator<LevelRewardBean>() {
                @Override
                public LevelRewardBean createFromParcel(Parcel in) {
                    return new LevelRewardBean(in);
                }

                @Override
                public LevelRewardBean[] newArray(int size) {
                    return new LevelRewardBean[size];
                }
            };

            public LevelRewardBean()
            {
            }

            private String id;
            private String name;
            private List<GradeBean> grade;

            /**
             * Stream layout is id, name, then the grade list, the same sequence writeToParcel
             * uses.
             */
            protected LevelRewardBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                // GradeBean here resolves to LevelRewardBean.GradeBean, a different class from
                // RateRewardBean.GradeBean although both hold an id and a bill.
                grade = in.createTypedArrayList(GradeBean.CREATOR);
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setGrade(List<GradeBean> grade)
            {
                this.grade = grade;
            }

            public String getId()
            {
                return id;
            }

            public String getName()
            {
                return name;
            }

            public List<GradeBean> getGrade()
            {
                return grade;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeTypedList(grade);
            }

            /**
             * A single tier of an id and a double bill, written as a string followed by a double
             * and read back in that order.
             */
            public static class GradeBean implements Parcelable {
                public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
                    @Override
                    public GradeBean createFromParcel(Parcel in) {
                        return new GradeBean(in);
                    }

                    @Override
                    public GradeBean[] newArray(int size) {
                        return new GradeBean[size];
                    }
                };

                public GradeBean()
                {
                }

                private String id;
                private double bill;

                /**
                 * A double takes a fixed slot in the stream; reading it as an int or a string
                 * would misalign every later field in the enclosing list.
                 */
                protected GradeBean(Parcel in) {
                    id = in.readString();
                    bill = in.readDouble();
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public void setBill(double bill)
                {
                    this.bill = bill;
                }

                public String getId()
                {
                    return id;
                }

                public double getBill()
                {
                    return bill;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeDouble(bill);
                }
            }
        }

        /**
         * A flat reward entry with no tier list; the stream order is id, bill, name.
         */
        public static class OrderRewardBean implements Parcelable {
            public static final Creator<OrderRewardBean> CREATOR = new Creator<OrderRewardBean>() {
                @Override
                public OrderRewardBean createFromParcel(Parcel in) {
                    return new OrderRewardBean(in);
                }

                @Override
                public OrderRewardBean[] newArray(int size) {
                    return new OrderRewardBean[size];
                }
            };

            public OrderRewardBean()
            {
            }

            private String id;
            private double bill;
            private String name;

            /**
             * The read order must stay id, bill, name to match writeToParcel.
             */
            protected OrderRewardBean(Parcel in) {
                id = in.readString();
                bill = in.readDouble();
                name = in.readString();
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setBill(double bill)
            {
                this.bill = bill;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public String getId()
            {
                return id;
            }

            public double getBill()
            {
                return bill;
            }

            public String getName()
            {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeDouble(bill);
                dest.writeString(name);
            }
        }

        /**
         * Combines the order-reward fields with a grade list. It writes id, bill and name first
         * and appends the typed grade list last.
         */
        public static class RateRewardBean implements Parcelable {
            public static final Creator<RateRewardBean> CREATOR = new Creator<RateRewardBean>() {
                @Override
                public RateRewardBean createFromParcel(Parcel in) {
                    return new RateRewardBean(in);
                }

                @Override
                public RateRewardBean[] newArray(int size) {
                    return new RateRewardBean[size];
                }
            };

            public RateRewardBean()
            {
            }

            private String id;
            private double bill;
            private String name;
            private List<GradeBean> grade;

            protected RateRewardBean(Parcel in) {
                id = in.readString();
                bill = in.readDouble();
                name = in.readString();
                // GradeBean resolves to the nearest enclosing declaration,
                // RateRewardBean.GradeBean, whose CREATOR builds its own type and not the
                // level-reward tier.
                grade = in.createTypedArrayList(GradeBean.CREATOR);
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setBill(double bill)
            {
                this.bill = bill;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setGrade(List<GradeBean> grade)
            {
                this.grade = grade;
            }

            public String getId()
            {
                return id;
            }

            public double getBill()
            {
                return bill;
            }

            public String getName()
            {
                return name;
            }

            public List<GradeBean> getGrade()
            {
                return grade;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeDouble(bill);
                dest.writeString(name);
                dest.writeTypedList(grade);
            }

            /**
             * Same two-field layout as LevelRewardBean.GradeBean, but its CREATOR produces this
             * separate type, so lists of the two are not assignable to each other.
             */
            public static class GradeBean implements Parcelable {
                public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
                    @Override
                    public GradeBean createFromParcel(Parcel in) {
                        return new GradeBean(in);
                    }

                    @Override
                    public GradeBean[] newArray(int size) {
                        return new GradeBean[size];
                    }
                };

                public GradeBean()
                {
                }

                private String id;
                private double bill;

                protected GradeBean(Parcel in) {
                    id = in.readString();
                    bill = in.readDouble();
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public void setBill(double bill)
                {
                    this.bill = bill;
                }

                public String getId()
                {
                    return id;
                }

                public double getBill()
                {
                    return bill;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeDouble(bill);
                }
            }
        }
    }

    /**
     * The Parcelable counterpart of ForceToUpdateForAndroidBean with the same two fields. Because
     * of that, ConfigBean can carry it with writeTypedList and CREATOR instead of Java
     * serialization.
     */
    public static class ForceToUpdateForIOSBean implements Parcelable {
        public static final Creator<ForceToUpdateForIOSBean> CREATOR = new Creator<ForceToUpdateForIOSBean>() {
            @Override
            public ForceToUpdateForIOSBean createFromParcel(Parcel in) {
                return new ForceToUpdateForIOSBean(in);
            }

            @Override
            public ForceToUpdateForIOSBean[] newArray(int size) {
                return new ForceToUpdateForIOSBean[size];
            }
        };

        public void setFocusUpdata(boolean focusUpdata)
        {
            this.focusUpdata = focusUpdata;
        }

        public void setVersion(int version)
        {
            this.version = version;
        }

        public boolean isFocusUpdata()
        {
            return focusUpdata;
        }

        public int getVersion()
        {
            return version;
        }

        /**
         * Placing the fields after the accessors has no effect; only the stream order matters,
         * which is focusUpdata then version.
         */
        private boolean focusUpdata;
        private int version;

        public ForceToUpdateForIOSBean() {
        }

        protected ForceToUpdateForIOSBean(Parcel in) {
            // The boolean is stored as one byte, and any non-zero byte reads as true; the writer
            // only ever emits 1 or 0.
            focusUpdata = in.readByte() != 0;
            version = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (focusUpdata ? 1 : 0));
            dest.writeInt(version);
        }
    }

    /**
     * Preset for one share action: title, share type code, content, icon, share URL and summary.
     */
    public static class ShareSettingsBean implements Parcelable {

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setShareType(int shareType)
        {
            this.shareType = shareType;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setIcon(String icon)
        {
            this.icon = icon;
        }

        public void setShareUrl(String shareUrl)
        {
            this.shareUrl = shareUrl;
        }

        public void setSummary(String summary)
        {
            this.summary = summary;
        }

        public String getTitle()
        {
            return title;
        }

        public int getShareType()
        {
            return shareType;
        }

        public String getContent()
        {
            return content;
        }

        public String getIcon()
        {
            return icon;
        }

        public String getShareUrl()
        {
            return shareUrl;
        }

        public String getSummary()
        {
            return summary;
        }

        private String title;
        private int shareType;
        private String content;
        private String icon;
        private String shareUrl;
        private String summary;

        @Override public int describeContents(){return 0;}

        /**
         * The stream order is title, shareType, content, icon, shareUrl, summary; the Parcel
         * constructor must read it identically.
         */
        @Override public void writeToParcel(Parcel dest,int flags){
            dest.writeString(title);
            dest.writeInt(this.shareType);
            dest.writeString(content);
            dest.writeString(icon);
            dest.writeString(shareUrl);
            dest.writeString(summary);
        }

        public ShareSettingsBean()
        {
        }

        /**
         * Reads the six fields in the same order writeToParcel emits them; the int shareType sits
         * second.
         */
        protected ShareSettingsBean(Parcel in)
        {

            this.title = in.readString();
            this.shareType = in.readInt();
            this.content = in.readString();
            this.icon = in.readString();
            this.shareUrl = in.readString();
            this.summary = in.readString();
        }

        /**
         * CREATOR for the typed lists that ConfigBean reads with createTypedArrayList.
         */
        public static final Creator<ShareSettingsBean> CREATOR = new Creator<ShareSettingsBean>() {
            @Override
            public ShareSettingsBean createFromParcel(Parcel source) {return new ShareSettingsBean(source);}

            @Override
            public ShareSettingsBean[] newArray(int size) {return new ShareSettingsBean[size];}
        };
    }
}

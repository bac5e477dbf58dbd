/*
 * Carries one wallet transaction record, such as a withdrawal, between screens as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. CREATOR is
 * what the platform calls to rebuild an instance from a Parcel, so the writer and the reader must
 * stay in step. Nested pay, bank card and product objects travel as their own Parcelables inside
 * this one.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SettLBean implements Parcelable {

    private String _id;
    private String driverId;
    private int transactionType;
    private long createDt;
    private long doneDt;
    private int status;
    private String from;
    private String to;
    private boolean isExpenditure;
    private int __v;
    private WalletBean.PayInfo payInfo;
    private BankCardBean bankId;
    private WalletBean.ProductInfo productInfo;
    private List<String> goodsBillList;

    public BankCardBean getBankId() {
        return bankId;
    }

    public void setBankId(BankCardBean bankId) {
        this.bankId = bankId;
    }

    public long getDoneDt() {
        return doneDt;
    }

    public void setDoneDt(long doneDt) {
        this.doneDt = doneDt;
    }



    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }



    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isExpenditure() {
        return isExpenditure;
    }

    public void setExpenditure(boolean expenditure) {
        isExpenditure = expenditure;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public WalletBean.PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(WalletBean.PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public WalletBean.ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(WalletBean.ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public List<String> getGoodsBillList() {
        return goodsBillList;
    }

    public void setGoodsBillList(List<String> goodsBillList) {
        this.goodsBillList = goodsBillList;
    }

    /**
     * Reads fields back in the same sequence writeToParcel wrote them. Inserting, removing or
     * reordering one read without the matching write makes every later read pick up the wrong
     * bytes.
     */
    protected SettLBean(Parcel in) {
        _id = in.readString();
        driverId = in.readString();
        transactionType = in.readInt();
        createDt = in.readLong();
        doneDt=in.readLong();
        status = in.readInt();
        from = in.readString();
        to = in.readString();
        // The boolean travels as a single byte, so any non-zero byte reads back as true and zero
        // as false.
        isExpenditure = in.readByte() != 0;
        __v = in.readInt();
        // Each nested object is read with its own class's loader so its CREATOR can be found; a
        // null written on the other side comes back as null.
        payInfo = in.readParcelable(WalletBean.PayInfo.class.getClassLoader());
        bankId=in.readParcelable(BankCardBean.class.getClassLoader());
        productInfo = in.readParcelable(WalletBean.ProductInfo.class.getClassLoader());
        // Pairs with writeStringList in writeToParcel; a list written as null comes back as null
        // rather than empty.
        goodsBillList = in.createStringArrayList();
    }

    public static final Creator<SettLBean> CREATOR = new Creator<SettLBean>() {
        @Override
        public SettLBean createFromParcel(Parcel in) {
            return new SettLBean(in);
        }

        @Override
        public SettLBean[] newArray(int size) {
            return new SettLBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(driverId);
        dest.writeInt(transactionType);
        dest.writeLong(createDt);
        dest.writeLong(doneDt);
        dest.writeInt(status);
        dest.writeString(from);
        dest.writeString(to);
        // Writes 1 or 0 to match the single byte the constructor reads.
        dest.writeByte((byte) (isExpenditure ? 1 : 0));
        dest.writeInt(__v);
        // Flags are passed through so the nested objects are written in the same context as this
        // one.
        dest.writeParcelable(payInfo, flags);
        dest.writeParcelable(bankId,flags);
        dest.writeParcelable(productInfo, flags);
        dest.writeStringList(goodsBillList);
    }
}

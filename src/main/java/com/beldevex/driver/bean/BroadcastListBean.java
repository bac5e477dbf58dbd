/*
 * Holds one carousel post with a title, publish time, link, summary and share image, and is
 * Parcelable so it can be passed between Android components. _id is a public field, while the
 * other values go through getters and setters. writeToParcel writes all six values in one fixed
 * sequence and the Parcel constructor reads them back in that same sequence.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播的帖子
 */

public class BroadcastListBean implements Parcelable {
    /**
     * Unlike the other fields, this one is public and has no accessor.
     */
    public String _id;
    private String title;
    /**
     * Kept as a long; this class does no conversion on it.
     */
    private long publishedDate;
    private String url;
    private String brief;
    private String shareImage;

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(long publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBrief() {
        return brief;
    }


    public BroadcastListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is title, publishedDate, url, brief, _id, shareImage; the Parcel constructor below
        // must match it exactly.
        dest.writeString(this.title);
        dest.writeLong(this.publishedDate);
        dest.writeString(this.url);
        dest.writeString(this.brief);
        dest.writeString(this._id);
        dest.writeString(this.shareImage);
    }

    /**
     * Mirrors the write order; reordering either side would put the url into brief and so on.
     */
    protected BroadcastListBean(Parcel in) {
        this.title = in.readString();
        this.publishedDate = in.readLong();
        this.url = in.readString();
        this.brief = in.readString();
        this._id = in.readString();
        this.shareImage = in.readString();
    }

    /**
     * Used by Android to recreate posts and post arrays from a parcel.
     */
    public static final Creator<BroadcastListBean> CREATOR = new Creator<BroadcastListBean>() {
        @Override
        public BroadcastListBean createFromParcel(Parcel source) {
            return new BroadcastListBean(source);
        }

        @Override
        public BroadcastListBean[] newArray(int size) {
            return new BroadcastListBean[size];
        }
    };
}

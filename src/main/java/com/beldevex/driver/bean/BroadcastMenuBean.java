/*
 * Holds the broadcast menu data as plain fields read through getters. Only the nested BannerBean
 * is Parcelable, so single banners can be put into intents or bundles but the outer bean cannot.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Broadcast tab menu: the banner pages and the menu page URLs (charts, invite, manual).
 */
public class BroadcastMenuBean {
    /**
     * These fields have no initialiser and no setter, so banner and menu stay null unless
     * something fills them, and the getters hand out those same list objects.
     */
    private List<BannerBean> banner;
    private List<String> menu;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<String> getMenu() {
        return menu;
    }

    /**
     * One banner page: image, link and description, parcelled in that order.
     */
    public static class BannerBean implements Parcelable {
        public String img;
        public String url;
        public String description;

        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel in) {
                return new BannerBean(in);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };

        public BannerBean() {
        }

        /**
         * Reads img, url and description in the order writeToParcel writes them.
         */
        protected BannerBean(Parcel in) {
            this.img = in.readString();
            this.url = in.readString();
            this.description = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.img);
            parcel.writeString(this.url);
            parcel.writeString(this.description);
        }
    }
}

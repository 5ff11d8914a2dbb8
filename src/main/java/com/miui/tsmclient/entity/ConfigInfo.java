/*
 * Holds two kinds of config entries, card apps and maintenance notices, each as a set of public
 * strings. Gson fills the fields from JSON under the keys given by SerializedName. Each class
 * moves between Android components as a Parcelable: writeToParcel writes the strings in a fixed
 * order, and the protected Parcel constructor reads them back in that same order. A null string is
 * written and read back as null.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Config entries: the card apps offered and the maintenance notices.
 */
public class ConfigInfo {
    public static class CardAppInfo implements Parcelable {
        @SerializedName("content")
        public String content;
        @SerializedName("keyword")
        public String keyword;
        @SerializedName("link")
        public String link;
        @SerializedName("logoUrl")
        public String logoUrl;
        @SerializedName("subTitle")
        public String subTitle;
        @SerializedName("title")
        public String title;

        /**
         * Reads content, link, keyword, logoUrl, title, subTitle, which matches writeToParcel but
         * not the order the fields are declared in. Any change to one list must be made in the
         * other, or values shift, for example link would land in keyword.
         */
        protected CardAppInfo(Parcel in) {
            content = in.readString();
            link = in.readString();
            keyword = in.readString();
            logoUrl = in.readString();
            title = in.readString();
            subTitle = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR when it unmarshals the class.
         */
        public static final Creator<CardAppInfo> CREATOR = new Creator<CardAppInfo>() {
            @Override
            public CardAppInfo createFromParcel(Parcel in) {
                return new CardAppInfo(in);
            }

            @Override
            public CardAppInfo[] newArray(int size) {
                // The array holds only nulls; Android fills it with entries from createFromParcel.
                return new CardAppInfo[size];
            }
        };

        /**
         * 0 because only strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(link);
            dest.writeString(keyword);
            dest.writeString(logoUrl);
            dest.writeString(title);
            dest.writeString(subTitle);
        }
    }

    public static class MaintainInfo implements Parcelable {
        @SerializedName("content")
        public String content;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("tips")
        public String tips;

        /**
         * Same pairing as CardAppInfo: id, iconUrl, title, content, tips here, matching
         * writeToParcel entry for entry.
         */
        protected MaintainInfo(Parcel in) {
            id = in.readString();
            iconUrl = in.readString();
            title = in.readString();
            content = in.readString();
            tips = in.readString();
        }

        public static final Creator<MaintainInfo> CREATOR = new Creator<MaintainInfo>() {
            @Override
            public MaintainInfo createFromParcel(Parcel in) {
                return new MaintainInfo(in);
            }

            @Override
            public MaintainInfo[] newArray(int size) {
                return new MaintainInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(iconUrl);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(tips);
        }
    }
}

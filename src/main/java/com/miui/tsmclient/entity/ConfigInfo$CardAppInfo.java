package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable card app entry. JSON keys come from the SerializedName annotations, so fields can be
 * renamed without changing the JSON.
 */
public class ConfigInfo$CardAppInfo implements Parcelable {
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
     * Reads content, link, keyword, logoUrl, title, subTitle, the same order writeToParcel writes.
     * This differs from declaration order, so change both methods together.
     */
    protected ConfigInfo$CardAppInfo(Parcel in) {
        content = in.readString();
        link = in.readString();
        keyword = in.readString();
        logoUrl = in.readString();
        title = in.readString();
        subTitle = in.readString();
    }

    public static final Creator<ConfigInfo$CardAppInfo> CREATOR = new Creator<ConfigInfo$CardAppInfo>() {
        @Override
        public ConfigInfo$CardAppInfo createFromParcel(Parcel in) {
            return new ConfigInfo$CardAppInfo(in);
        }

        @Override
        public ConfigInfo$CardAppInfo[] newArray(int size) {
            return new ConfigInfo$CardAppInfo[size];
        }
    };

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

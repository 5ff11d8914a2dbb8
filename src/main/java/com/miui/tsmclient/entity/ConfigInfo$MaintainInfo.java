package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable maintenance notice. JSON keys are fixed by the SerializedName annotations.
 */
public class ConfigInfo$MaintainInfo implements Parcelable {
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
     * Read order must mirror writeToParcel: id, iconUrl, title, content, tips. Reordering only one
     * side shifts every string into the wrong field.
     */
    protected ConfigInfo$MaintainInfo(Parcel in) {
        id = in.readString();
        iconUrl = in.readString();
        title = in.readString();
        content = in.readString();
        tips = in.readString();
    }

    public static final Creator<ConfigInfo$MaintainInfo> CREATOR = new Creator<ConfigInfo$MaintainInfo>() {
        @Override
        public ConfigInfo$MaintainInfo createFromParcel(Parcel in) {
            return new ConfigInfo$MaintainInfo(in);
        }

        @Override
        public ConfigInfo$MaintainInfo[] newArray(int size) {
            return new ConfigInfo$MaintainInfo[size];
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

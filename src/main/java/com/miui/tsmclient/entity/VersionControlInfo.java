/*
 * Holds a version notice with an id, title, content, confirmation flag and service name, which
 * Gson fills from JSON and Android passes as a Parcelable. CREATOR rebuilds it field by field
 * through the default constructor, so its reads and the writes in writeToParcel share one order.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionControlInfo implements Parcelable {
    public static final Creator<VersionControlInfo> CREATOR = new Creator<VersionControlInfo>() {
        @Override
        public VersionControlInfo createFromParcel(Parcel in) {
            // read back in the order written by writeToParcel
            VersionControlInfo info = new VersionControlInfo();
            info.needConfirm = in.readByte() != 0;
            info.versionId = in.readLong();
            info.serviceName = in.readString();
            info.title = in.readString();
            info.content = in.readString();
            return info;
        }

        @Override
        public VersionControlInfo[] newArray(int size) {
            return new VersionControlInfo[size];
        }
    };

    /**
     * Mapped from the JSON key id, not versionId.
     */
    @SerializedName("id")
    public long versionId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("needConfirm")
    public boolean needConfirm;

    @SerializedName("serviceName")
    public String serviceName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // needConfirm goes first as a byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (this.needConfirm ? 1 : 0));
        dest.writeLong(this.versionId);
        dest.writeString(this.serviceName);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }
}

/*
 * Carries a user name and a bizPass string, filled from JSON keys of the same names and passed
 * through a Parcel as two strings.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FmshUserInfo implements Parcelable {
    @SerializedName("userName")
    private String userName;
    @SerializedName("bizPass")
    private String bizPass;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBizPass() {
        return bizPass;
    }

    public String getUserName() {
        return userName;
    }

    public static final Creator<FmshUserInfo> CREATOR = new Creator<FmshUserInfo>() {

        @Override
        public FmshUserInfo createFromParcel(Parcel source) {
            // Builds the object with the implicit no-argument constructor and sets the fields
            // directly. userName is read before bizPass, matching writeToParcel's order.
            FmshUserInfo info = new FmshUserInfo();
            info.userName = source.readString();
            info.bizPass = source.readString();
            return info;
        }

        @Override
        public FmshUserInfo[] newArray(int size) {
            return new FmshUserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userName);
        parcel.writeString(bizPass);
    }
}

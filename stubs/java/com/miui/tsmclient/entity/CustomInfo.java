package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a custom fee's details (none kept by the stand-in).
 */
public class CustomInfo implements Parcelable {
    public static final Creator<CustomInfo> CREATOR = new Creator<CustomInfo>() {
        @Override
        public CustomInfo createFromParcel(Parcel in) {
            return new CustomInfo();
        }

        @Override
        public CustomInfo[] newArray(int size) {
            return new CustomInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

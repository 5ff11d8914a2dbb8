package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's TimeInfo (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class TimeInfo implements Parcelable {
    public TimeInfo() {
    }

    public TimeInfo(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TimeInfo> CREATOR = new Creator<TimeInfo>() {
        public TimeInfo createFromParcel(Parcel source) {
            return new TimeInfo(source);
        }

        public TimeInfo[] newArray(int size) {
            return new TimeInfo[size];
        }
    };
}

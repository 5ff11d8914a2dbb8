package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's TMC (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class TMC implements Parcelable {
    public TMC() {
    }

    public TMC(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TMC> CREATOR = new Creator<TMC>() {
        public TMC createFromParcel(Parcel source) {
            return new TMC(source);
        }

        public TMC[] newArray(int size) {
            return new TMC[size];
        }
    };
}

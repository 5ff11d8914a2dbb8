package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's WalkPath (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class WalkPath implements Parcelable {
    public WalkPath() {
    }

    public WalkPath(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        public WalkPath createFromParcel(Parcel source) {
            return new WalkPath(source);
        }

        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}

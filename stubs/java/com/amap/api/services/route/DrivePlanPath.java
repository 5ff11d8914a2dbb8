package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's DrivePlanPath (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class DrivePlanPath implements Parcelable {
    public DrivePlanPath() {
    }

    public DrivePlanPath(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DrivePlanPath> CREATOR = new Creator<DrivePlanPath>() {
        public DrivePlanPath createFromParcel(Parcel source) {
            return new DrivePlanPath(source);
        }

        public DrivePlanPath[] newArray(int size) {
            return new DrivePlanPath[size];
        }
    };
}

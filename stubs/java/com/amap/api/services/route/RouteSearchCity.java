package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's RouteSearchCity (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class RouteSearchCity implements Parcelable {
    public RouteSearchCity() {
    }

    public RouteSearchCity(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RouteSearchCity> CREATOR = new Creator<RouteSearchCity>() {
        public RouteSearchCity createFromParcel(Parcel source) {
            return new RouteSearchCity(source);
        }

        public RouteSearchCity[] newArray(int size) {
            return new RouteSearchCity[size];
        }
    };
}

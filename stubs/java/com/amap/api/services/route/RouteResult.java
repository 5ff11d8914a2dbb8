package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's RouteResult (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class RouteResult implements Parcelable {
    public RouteResult() {
    }

    public RouteResult(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RouteResult> CREATOR = new Creator<RouteResult>() {
        public RouteResult createFromParcel(Parcel source) {
            return new RouteResult(source);
        }

        public RouteResult[] newArray(int size) {
            return new RouteResult[size];
        }
    };
}

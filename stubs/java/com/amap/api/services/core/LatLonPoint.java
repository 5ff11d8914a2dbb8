package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Amap search SDK's LatLonPoint (the served search SDK asks Amap's servers, with a key): a latitude and a
 * longitude; a() is the latitude and e() the longitude, the names the app calls.
 */
public class LatLonPoint implements Parcelable {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double a() {
        return mLatitude;
    }

    public double e() {
        return mLongitude;
    }

    /** True when both points lie within about a metre of each other. */
    public boolean near(LatLonPoint other) {
        return other != null && Math.abs(other.mLatitude - mLatitude) < 1e-5 && Math.abs(other.mLongitude - mLongitude) < 1e-5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    public static final Creator<LatLonPoint> CREATOR = new Creator<LatLonPoint>() {
        public LatLonPoint createFromParcel(Parcel source) {
            return new LatLonPoint(source.readDouble(), source.readDouble());
        }

        public LatLonPoint[] newArray(int size) {
            return new LatLonPoint[size];
        }
    };
}

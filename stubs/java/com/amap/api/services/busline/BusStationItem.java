package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's BusStationItem (the served search SDK asks Amap's servers, with a key); the stand-in's answers carry none. */
public class BusStationItem implements Parcelable {
    public BusStationItem() {
    }

    public BusStationItem(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        public BusStationItem createFromParcel(Parcel source) {
            return new BusStationItem(source);
        }

        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}

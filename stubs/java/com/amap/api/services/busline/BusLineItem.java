/*
 * Holds only a bus line's id; Amap's BusLineItem also parcels the line's name and stations.
 */
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Amap search SDK's BusLineItem: a bus line known by its id. */
public class BusLineItem implements Parcelable {
    private String mBusLineId;

    public BusLineItem() {
    }

    public BusLineItem(Parcel source) {
        mBusLineId = source.readString();
    }

    @Override
    public int hashCode() {
        return mBusLineId == null ? 0 : mBusLineId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        String other = ((BusLineItem) obj).mBusLineId;
        return mBusLineId == null ? other == null : mBusLineId.equals(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBusLineId);
    }
}

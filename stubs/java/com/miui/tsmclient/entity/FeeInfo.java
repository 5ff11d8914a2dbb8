package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a fee; payment is a service the stand-in does not offer, so it carries no amount.
 */
public abstract class FeeInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public abstract JSONObject toJson();

    public void readFromParcel(Parcel parcel) {
    }
}

/*
 * Subclass of FmshCardInfo that adds only its own Parcelable CREATOR, so objects read from a
 * Parcel keep the SptcCardInfo type.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SptcCardInfo extends FmshCardInfo {
    public static final Parcelable.Creator<SptcCardInfo> CREATOR = new Parcelable.Creator<SptcCardInfo>() {
        public SptcCardInfo createFromParcel(Parcel in) {
            // The object is first built with null input; readFromParcel, inherited from
            // FmshCardInfo, then fills its state.
            SptcCardInfo ci = new SptcCardInfo(null);
            ci.readFromParcel(in);
            return ci;
        }

        public SptcCardInfo[] newArray(int size) {
            return new SptcCardInfo[size];
        }
    };

    public SptcCardInfo(String input) {
        super(null, input);
    }
}

/*
 * Extends FeeInfo with a CustomInfo object and an int mode, appending both to the parcel after the
 * superclass's own data. Both parcel methods call the superclass first and then handle customInfo
 * before mode, so the two orders must stay in step.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CustomFeeInfo extends FeeInfo {

    private CustomInfo customInfo;
    /**
     * Integer.MIN_VALUE is the starting value. In this class only readFromParcel assigns mode
     * afterwards.
     */
    private int mode = Integer.MIN_VALUE;

    public CustomFeeInfo(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(customInfo, flags);
        dest.writeInt(mode);
    }

    @Override
    public JSONObject toJson() {
        // Returns an empty object, so neither customInfo nor mode appears in the JSON.
        return new JSONObject();
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // The CustomInfo class loader lets the nested Parcelable be rebuilt. If null was written,
        // null is read back.
        customInfo = parcel.readParcelable(CustomInfo.class.getClassLoader());
        mode = parcel.readInt();
    }

    private CustomFeeInfo(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public static final Parcelable.Creator<CustomFeeInfo> CREATOR = new Parcelable.Creator<CustomFeeInfo>() {
        @Override
        public CustomFeeInfo createFromParcel(Parcel parcel) {
            return new CustomFeeInfo(parcel);
        }

        @Override
        public CustomFeeInfo[] newArray(int i) {
            return new CustomFeeInfo[i];
        }
    };
}

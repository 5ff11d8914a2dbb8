/*
 * Carries one coupon's id, name, discount and payable-fee amounts, a validity flag and two text
 * fields. Gson maps it from JSON keys matching the SerializedName values, and Android passes it
 * between components as a Parcel. The CREATOR goes through the private constructor to
 * readFromParcel. That method must read fields in exactly the order writeToParcel writes them: a
 * long, a string, six ints, a byte for valid, then two strings.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CouponInfo implements Parcelable {

    @SerializedName("couponId")
    private long couponId;
    @SerializedName("name")
    private String name;
    @SerializedName("issueDiscount")
    private int issueDiscount;
    @SerializedName("rechargeDiscount")
    private int rechargeDiscount;
    @SerializedName("totalDiscount")
    private int totalDiscount;
    @SerializedName("issuePayFee")
    private int issuePayFee;
    @SerializedName("rechargePayFee")
    private int rechargePayFee;
    @SerializedName("totalPayFee")
    private int totalPayFee;
    @SerializedName("valid")
    private boolean valid;
    @SerializedName("desc")
    private String desc;
    @SerializedName("extra")
    private String extra;

    /**
     * Mirrors writeToParcel field by field. Adding or moving a field in one method but not the
     * other shifts every later read into the wrong slot.
     */
    protected void readFromParcel(Parcel parcel){
        couponId = parcel.readLong();
        name = parcel.readString();
        issueDiscount = parcel.readInt();
        rechargeDiscount = parcel.readInt();
        totalDiscount = parcel.readInt();
        issuePayFee = parcel.readInt();
        rechargePayFee = parcel.readInt();
        totalPayFee = parcel.readInt();
        // The flag travels as a single byte. Only 0x1 reads back as true; any other byte gives
        // false.
        valid = parcel.readByte() == 0x1;
        desc = parcel.readString();
        extra = parcel.readString();
    }

    private CouponInfo(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public CouponInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Creates a new Gson on each call and serializes every field under its SerializedName key.
        // The text therefore looks like the JSON form, with keys such as couponId and totalPayFee.
        return new Gson().toJson(this);
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel parcel) {
            return new CouponInfo(parcel);
        }

        @Override
        public CouponInfo[] newArray(int i) {
            return new CouponInfo[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(couponId);
        parcel.writeString(name);
        parcel.writeInt(issueDiscount);
        parcel.writeInt(rechargeDiscount);
        parcel.writeInt(totalDiscount);
        parcel.writeInt(issuePayFee);
        parcel.writeInt(rechargePayFee);
        parcel.writeInt(totalPayFee);
        parcel.writeByte((byte) (valid ? 0x1 : 0x0));
        parcel.writeString(desc);
        parcel.writeString(extra);
    }
}

/*
 * Holds one deduction record: threshold, fee id, card tail number, bank short name, contract
 * status, deduct id, validity and service availability. Gson fills these fields from the listed
 * JSON keys, and the object crosses components as a Parcel. readFromParcel and writeToParcel both
 * start with the valid byte and end with the serviceAvailable byte, with the same five middle
 * fields in between. equals compares every field, so it changes whenever a field is added.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DeductInfo implements Parcelable {
    @SerializedName("threshold")
    private int threshold;
    @SerializedName("feeId")
    private int feeId;
    @SerializedName("cardTailNum")
    private String cardTailNum;
    @SerializedName("bankShortName")
    private String bankShortName;
    @SerializedName("contractStatus")
    private int contractStatus;
    @SerializedName("deductId")
    private String deductId;
    @SerializedName("valid")
    private boolean valid;
    /**
     * The JSON key is isServiceAvailable while the field is serviceAvailable; renaming either side
     * breaks the mapping.
     */
    @SerializedName("isServiceAvailable")
    private boolean serviceAvailable;

    public int getThreshold() {
        return threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    /**
     * Equal only when all eight fields match. Strings are compared with TextUtils.equals, so two
     * null tail numbers count as equal, but null and an empty string do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // instanceof also accepts subclasses, which are then compared on these fields only.
        if (!(obj instanceof DeductInfo)) {
            return false;
        }

        DeductInfo deductInfo = (DeductInfo) obj;
        return this.valid == deductInfo.isValid()
                && this.threshold == deductInfo.getThreshold()
                && this.feeId == deductInfo.getFeeId()
                && TextUtils.equals(this.cardTailNum, deductInfo.getCardTailNum())
                && TextUtils.equals(this.bankShortName, deductInfo.getBankShortName())
                && this.contractStatus == deductInfo.getContractStatus()
                && TextUtils.equals(this.deductId, deductInfo.getDeductId())
                && this.serviceAvailable == deductInfo.isServiceAvailable();
    }

    public String getCardTailNum() {
        return cardTailNum;
    }

    public String getDeductId() {
        return deductId;
    }

    public int getFeeId() {
        return feeId;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    private DeductInfo(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    /**
     * Same field order as writeToParcel, starting with the valid byte rather than threshold. Any
     * reordering must be made in both methods.
     */
    public void readFromParcel(Parcel parcel) {
        valid = parcel.readByte() == 0x1;
        threshold = parcel.readInt();
        feeId = parcel.readInt();
        cardTailNum = parcel.readString();
        bankShortName = parcel.readString();
        contractStatus = parcel.readInt();
        deductId = parcel.readString();
        // Any byte other than 0x1 reads as false.
        serviceAvailable = parcel.readByte() == 0x1;
    }

    public DeductInfo() {
    }

    public static final Creator<DeductInfo> CREATOR = new Creator<DeductInfo>() {
        @Override
        public DeductInfo createFromParcel(Parcel parcel) {
            return new DeductInfo(parcel);
        }

        @Override
        public DeductInfo[] newArray(int i) {
            return new DeductInfo[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (valid ? 0x1 : 0x0));
        parcel.writeInt(threshold);
        parcel.writeInt(feeId);
        parcel.writeString(cardTailNum);
        parcel.writeString(bankShortName);
        parcel.writeInt(contractStatus);
        parcel.writeString(deductId);
        parcel.writeByte((byte) (serviceAvailable ? 0x1 : 0x0));
    }
}

/*
 * Carries a card transfer-out order, filled by Gson from the JSON keys named in its annotations
 * and passed between Android components as a Parcelable. Copies from a parcel are built through
 * CREATOR, which calls the private constructor and then readFromParcel. writeToParcel and
 * readFromParcel must keep the same field order and types, or every later field is read from the
 * wrong position.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransferOutOrderInfo implements Parcelable {
    public static final String ORDER_TYPE_RETURN = "RETURN";
    public static final String ORDER_TYPE_TRANSFER = "TRANSFER";
    public static final Creator<TransferOutOrderInfo> CREATOR = new Creator<TransferOutOrderInfo>() {
        @Override
        public TransferOutOrderInfo createFromParcel(Parcel in) {
            return new TransferOutOrderInfo(in);
        }

        @Override
        public TransferOutOrderInfo[] newArray(int size) {
            return new TransferOutOrderInfo[size];
        }
    };
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("transferStatus")
    private String transferStatus;
    @SerializedName("transferOutToken")
    private String transferOutToken;
    @SerializedName("payDesc")
    private String payDesc;
    @SerializedName("needPay")
    private boolean needPay;
    @SerializedName("paid")
    private boolean paid;
    @SerializedName("userId")
    private String userId;

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cplc")
    private String cplc;
    @SerializedName("deviceModel")
    private String deviceModel;

    /**
     * Starts as ORDER_TYPE_TRANSFER in the field initializer; readFromParcel overwrites it with
     * the parceled value.
     */
    @SerializedName("typeCode")
    private String typeCode = ORDER_TYPE_TRANSFER;


    private TransferOutOrderInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads five identity strings, four status strings, two booleans and then typeCode, mirroring
     * writeToParcel step for step.
     */
    private void readFromParcel(Parcel in) {
        userId = in.readString();
        orderId = in.readString();
        cardName = in.readString();
        cplc = in.readString();
        deviceModel = in.readString();

        createTime = in.readString();
        transferStatus = in.readString();
        transferOutToken = in.readString();
        payDesc = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        needPay = in.readByte() != 0;
        paid = in.readByte() != 0;

        typeCode = in.readString();
    }

    public String getTransferOutToken() {
        return transferOutToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(orderId);
        dest.writeString(cardName);
        dest.writeString(cplc);
        dest.writeString(deviceModel);

        dest.writeString(createTime);
        dest.writeString(transferStatus);
        dest.writeString(transferOutToken);
        dest.writeString(payDesc);
        dest.writeByte((byte) (needPay ? 1 : 0));
        dest.writeByte((byte) (paid ? 1 : 0));

        dest.writeString(typeCode);
    }
}

/*
 * Carries a set of risk descriptors across processes: three enum values from the card proto types,
 * each with a label and detail string, then a title, text, counters and two labeled string lists.
 * The Parcel constructor and writeToParcel form a fixed-order pair. CREATOR is the only shown way
 * to obtain an instance, since the no-argument constructor is private. Enums are sent as ordinals
 * with -1 standing for null, so sender and receiver must share the same enum declaration order.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.proto.CardProto.CaptureMethod;
import app.card.proto.CardProto.DeviceType;
import app.card.proto.CardProto.PaymentChannel;

import java.util.List;

public class RiskInfo implements Parcelable {
    private DeviceType riskLevel;
    /**
     * The empty-string defaults hold only for the private constructor. readString in the Parcel
     * constructor replaces them and yields null wherever null was written.
     */
    private String levelLabel = "";
    private String levelDetail = "";
    private PaymentChannel riskCategory;
    private String categoryLabel = "";
    private String categoryDetail = "";
    private CaptureMethod riskStatus;
    private String statusLabel = "";
    private String statusDetail = "";
    private String title = "";
    private String description = "";
    private int flags;
    private String message = "";
    private int primaryCount;
    private int secondaryCount;
    private int extraCount;
    private List<String> items;
    private String itemsLabel = "";
    private List<String> tags;
    private String tagsLabel = "";
    private int number;
    private String note = "";

    private RiskInfo() {
    }

    protected RiskInfo(Parcel in) {
        // One int slot is reused for all three enum ordinals: a written 2 becomes
        // DeviceType.values()[2], while -1 restores null. An ordinal outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        int tmpRisk = in.readInt();
        riskLevel = tmpRisk == -1 ? null : DeviceType.values()[tmpRisk];
        levelLabel = in.readString();
        levelDetail = in.readString();
        tmpRisk = in.readInt();
        riskCategory = tmpRisk == -1 ? null : PaymentChannel.values()[tmpRisk];
        categoryLabel = in.readString();
        categoryDetail = in.readString();
        tmpRisk = in.readInt();
        riskStatus = tmpRisk == -1 ? null : CaptureMethod.values()[tmpRisk];
        statusLabel = in.readString();
        statusDetail = in.readString();
        title = in.readString();
        description = in.readString();
        flags = in.readInt();
        message = in.readString();
        primaryCount = in.readInt();
        secondaryCount = in.readInt();
        extraCount = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list, so items
        // and tags may come back null.
        items = in.createStringArrayList();
        itemsLabel = in.readString();
        tags = in.createStringArrayList();
        tagsLabel = in.readString();
        number = in.readInt();
        note = in.readString();
    }

    public static final Creator<RiskInfo> CREATOR = new Creator<RiskInfo>() {
        @Override
        public RiskInfo createFromParcel(Parcel in) {
            return new RiskInfo(in);
        }

        @Override
        public RiskInfo[] newArray(int size) {
            return new RiskInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(riskLevel == null ? -1 : riskLevel.ordinal());
        dest.writeString(levelLabel);
        dest.writeString(levelDetail);
        dest.writeInt(riskCategory == null ? -1 : riskCategory.ordinal());
        dest.writeString(categoryLabel);
        dest.writeString(categoryDetail);
        dest.writeInt(riskStatus == null ? -1 : riskStatus.ordinal());
        dest.writeString(statusLabel);
        dest.writeString(statusDetail);
        dest.writeString(title);
        dest.writeString(description);
        // this.flags writes the field, because the parameter named flags hides it.
        dest.writeInt(this.flags);
        dest.writeString(message);
        dest.writeInt(primaryCount);
        dest.writeInt(secondaryCount);
        dest.writeInt(extraCount);
        dest.writeStringList(items);
        dest.writeString(itemsLabel);
        dest.writeStringList(tags);
        dest.writeString(tagsLabel);
        dest.writeInt(number);
        dest.writeString(note);
    }
}

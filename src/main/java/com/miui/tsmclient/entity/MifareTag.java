/*
 * Holds a tag's identity fields (uid, atqa, sak) plus an extra content string with a type code,
 * and moves them between processes as a Parcelable. CREATOR builds each instance through the
 * private Parcel constructor. That constructor reads the fields in exactly the order writeToParcel
 * writes them: uid, atqa, sak, moreContentType, moreContent.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.crypto.key.ByteKey;

import java.util.ArrayList;
import java.util.List;

public class MifareTag implements Parcelable {
    private static final ByteKey keyA = ByteKey.of(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
    private static final ByteKey keyB = ByteKey.of(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
    private static final String paddingZeros = new String(new char[128]).replace("\0", "0");
    private String uid;
    private List<Integer> codes = new ArrayList<>();

    /**
     * These defaults hold only for the no-argument constructor; readFromParcel overwrites both, so
     * an unparceled copy carries whatever the sender held, possibly null.
     */
    private String atqa = "0400";
    private String sak = "08";
    private String moreContent;
    /**
     * Values meant for moreContentType, telling readers how to interpret moreContent; the class
     * itself never checks which value was set.
     */
    public static final int MORE_CONTENT_TYPE_STRING = 0x01;
    public static final int MORE_CONTENT_TYPE_JSON = 0x02;
    private int moreContentType;

    public MifareTag() {
    }

    public static final Parcelable.Creator<MifareTag> CREATOR
            = new Parcelable.Creator<MifareTag>() {
        public MifareTag createFromParcel(Parcel in) {
            return new MifareTag(in);
        }

        public MifareTag[] newArray(int size) {
            return new MifareTag[size];
        }
    };

    private MifareTag(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The read order must mirror writeToParcel field for field. A new field has to be inserted at
     * the same position in both, or every later read shifts.
     */
    private void readFromParcel(Parcel in) {
        uid = in.readString();
        atqa = in.readString();
        sak = in.readString();
        moreContentType = in.readInt();
        moreContent = in.readString();
    }

    public String getAtqa() {
        return atqa;
    }

    public int describeContents() {
        return 0;
    }

    public String getMoreContent() {
        return moreContent;
    }

    public String getSak() {
        return sak;
    }

    public int getMoreContentType() {
        return moreContentType;
    }

    public String getUid() {
        return uid;
    }

    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(uid);
        dest.writeString(atqa);
        dest.writeString(sak);
        dest.writeInt(moreContentType);
        dest.writeString(moreContent);
    }
}

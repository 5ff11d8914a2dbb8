/*
 * Collects details of a failed user operation through setters, then either flattens them into a
 * string map with toMap or sends them between Android components as a Parcelable. The parcel
 * constructor reads the six fields in the same order and types that writeToParcel writes them, so
 * the two must change together. isError treats any nonzero errorCode as an error.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UserExceptionLogInfo implements Parcelable {
    public static final Creator<UserExceptionLogInfo> CREATOR = new Creator<UserExceptionLogInfo>() {
        @Override
        public UserExceptionLogInfo createFromParcel(Parcel in) {
            return new UserExceptionLogInfo(in);
        }

        @Override
        public UserExceptionLogInfo[] newArray(int size) {
            return new UserExceptionLogInfo[size];
        }
    };
    private String sessionId;
    private int errorCode;
    private String errorDesc;
    private String appName;
    private String coreOperation;
    private String extra;

    /**
     * Left empty so callers fill the fields through setters; errorCode starts at 0, which isError
     * reports as no error.
     */
    public UserExceptionLogInfo() {
    }

    protected UserExceptionLogInfo(Parcel in) {
        this.sessionId = in.readString();
        this.errorCode = in.readInt();
        this.errorDesc = in.readString();
        this.appName = in.readString();
        this.coreOperation = in.readString();
        this.extra = in.readString();
    }

    /**
     * errorCode is always present as decimal text, e.g. 0 becomes "0", and errorDesc is always put
     * even when null. The other four keys appear only when their value is non-null and non-empty.
     */
    public Map<String, String> toMap() {
        Map<String, String> infoMap = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            infoMap.put("sessionId", sessionId);
        }
        infoMap.put("errorCode", String.valueOf(errorCode));
        infoMap.put("errorDesc", errorDesc);
        if (!TextUtils.isEmpty(appName)) {
            infoMap.put("appName", appName);
        }
        if (!TextUtils.isEmpty(coreOperation)) {
            infoMap.put("coreOperation", coreOperation);
        }
        if (!TextUtils.isEmpty(extra)) {
            infoMap.put("extra", extra);
        }
        return infoMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isError() {
        return errorCode != 0;
    }

    public void setCoreOperation(String coreOperation) {
        this.coreOperation = coreOperation;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorDesc);
        dest.writeString(this.appName);
        dest.writeString(this.coreOperation);
        dest.writeString(this.extra);
    }
}

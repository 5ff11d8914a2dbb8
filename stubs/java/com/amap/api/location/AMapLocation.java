package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the Amap location SDK's AMapLocation: a Location plus E() city code, J() error code
 * (0 = a fix), K() error text and N() location type (1 = GPS, 5 = Wi-Fi/network).
 */
public class AMapLocation extends Location {
    private String mCityCode = "";
    private int mErrorCode;
    private String mErrorInfo = "success";
    private int mLocationType;

    public AMapLocation(Location l) {
        super(l);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String E() {
        return mCityCode;
    }

    public int J() {
        return mErrorCode;
    }

    public String K() {
        return mErrorInfo;
    }

    public int N() {
        return mLocationType;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }
}

package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for Amap's GeocodeAddress: one match; a() is its point. */
public class GeocodeAddress {
    private final String mFormatAddress;
    private final String mCityCode;
    private final LatLonPoint mPoint;

    public GeocodeAddress(String formatAddress, String cityCode, LatLonPoint point) {
        mFormatAddress = formatAddress;
        mCityCode = cityCode;
        mPoint = point;
    }

    public LatLonPoint a() {
        return mPoint;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getAdcode() {
        return mCityCode;
    }
}

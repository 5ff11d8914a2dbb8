package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for Amap's GeocodeAddress: one match; a() is its point. */
public class GeocodeAddress {
    private final LatLonPoint mPoint;

    public GeocodeAddress(LatLonPoint point) {
        mPoint = point;
    }

    public LatLonPoint a() {
        return mPoint;
    }
}

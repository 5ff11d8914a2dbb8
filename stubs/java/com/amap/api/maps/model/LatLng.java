package com.amap.api.maps.model;

/** Stand-in for the Amap map SDK's LatLng: s is the latitude, A0 the longitude (the names the app reads). */
public class LatLng {
    public final double s;
    public final double A0;

    public LatLng(double latitude, double longitude) {
        s = latitude;
        A0 = longitude;
    }
}

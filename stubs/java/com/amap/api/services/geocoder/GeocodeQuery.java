package com.amap.api.services.geocoder;

/** Stand-in for Amap's GeocodeQuery: a place name and the city to look in; c() is the name. */
public class GeocodeQuery {
    private final String mLocationName;
    private final String mCity;

    public GeocodeQuery(String locationName, String city) {
        mLocationName = locationName;
        mCity = city;
    }

    public String c() {
        return mLocationName;
    }

    public String getCity() {
        return mCity;
    }
}

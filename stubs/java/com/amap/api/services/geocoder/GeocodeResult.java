package com.amap.api.services.geocoder;

import java.util.List;

/** Stand-in for Amap's GeocodeResult: a() the matches, b() the query they answer. */
public class GeocodeResult {
    private final GeocodeQuery mQuery;
    private final List<GeocodeAddress> mAddresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        mQuery = query;
        mAddresses = addresses;
    }

    public List<GeocodeAddress> a() {
        return mAddresses;
    }

    public GeocodeQuery b() {
        return mQuery;
    }
}

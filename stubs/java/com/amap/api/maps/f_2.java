package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the Amap map SDK's CameraUpdateFactory: c(zoom) zoomTo, b(centre, zoom) newLatLngZoom. */
public class f_2 {
    public static CameraUpdate c(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate b(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}

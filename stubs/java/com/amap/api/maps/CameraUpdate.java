package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the Amap map SDK's CameraUpdate: a new centre (or none) and zoom. */
public class CameraUpdate {
    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}

package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AmapWorld;

/** Stand-in for the Amap map SDK's distance helper: e(a, b) is the straight-line distance in metres. */
public class d_2 {
    public static float e(LatLng a, LatLng b) {
        return (float) AmapWorld.distance(a.s, a.A0, b.s, b.A0);
    }
}

package com.amap.api.maps.listener;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): a map listener the map-core interfaces take (no callback is called by the app).
 */
public interface OnMapScreenShotListener {
}

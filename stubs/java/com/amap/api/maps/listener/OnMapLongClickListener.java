package com.amap.api.maps.listener;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): a map listener the map-core interfaces take (no callback is called by the app).
 */
public interface OnMapLongClickListener {
}

package com.autonavi.amap.mapcore;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): an overlay drawn by the map engine.
 */
public interface MapOverlay {
}

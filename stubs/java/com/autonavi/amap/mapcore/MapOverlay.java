package com.autonavi.amap.mapcore;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): an overlay drawn by the map engine.
 */
public interface MapOverlay {
}

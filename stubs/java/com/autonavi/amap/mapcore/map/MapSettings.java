package com.autonavi.amap.mapcore.map;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): the map's UI settings.
 */
public interface MapSettings {
}

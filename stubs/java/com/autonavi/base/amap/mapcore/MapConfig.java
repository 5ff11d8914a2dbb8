package com.autonavi.base.amap.mapcore;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): the map's configuration.
 */
public class MapConfig {
}

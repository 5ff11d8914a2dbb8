package com.autonavi.amap.mapcore;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): a point in map units.
 */
public class IPoint {
}

package com.autonavi.base.ae.gmap;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): the map engine's view state.
 */
public class GLMapState {
}

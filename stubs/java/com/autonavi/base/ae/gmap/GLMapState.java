package com.autonavi.base.ae.gmap;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): the map engine's view state.
 */
public class GLMapState {
}

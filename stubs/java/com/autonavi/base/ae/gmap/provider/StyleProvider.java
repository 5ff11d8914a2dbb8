package com.autonavi.base.ae.gmap.provider;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): supplies a map style item.
 */
public interface StyleProvider {
}

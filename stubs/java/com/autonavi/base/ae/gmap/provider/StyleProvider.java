package com.autonavi.base.ae.gmap.provider;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): supplies a map style item.
 */
public interface StyleProvider {
}

package com.amap.api.maps.model;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): a source of the map's own location.
 */
public interface MapLocationSource {
}

package com.amap.api.maps.model;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): a source of the map's own location.
 */
public interface MapLocationSource {
}

package com.amap.api.maps.camera;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): the camera settings of a map.
 */
public interface CameraSettings {
}

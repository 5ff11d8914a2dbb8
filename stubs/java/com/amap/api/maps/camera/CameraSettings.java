package com.amap.api.maps.camera;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): the camera settings of a map.
 */
public interface CameraSettings {
}

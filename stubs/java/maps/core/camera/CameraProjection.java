package maps.core.camera;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): projects between screen and map.
 */
public interface CameraProjection {
}

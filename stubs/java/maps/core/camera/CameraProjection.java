package maps.core.camera;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): projects between screen and map.
 */
public interface CameraProjection {
}

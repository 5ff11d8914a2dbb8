package com.autonavi.amap.mapcore;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): a surface the map renders to.
 */
public interface RenderSurface {
}

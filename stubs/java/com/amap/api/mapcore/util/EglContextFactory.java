package com.amap.api.mapcore.util;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): makes the EGL context of a map surface.
 */
public interface EglContextFactory {
}

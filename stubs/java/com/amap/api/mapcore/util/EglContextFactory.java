package com.amap.api.mapcore.util;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): makes the EGL context of a map surface.
 */
public interface EglContextFactory {
}

package com.amap.api.mapcore.util;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): chooses the EGL configuration of a map surface.
 */
public interface EglConfigChooser {
}

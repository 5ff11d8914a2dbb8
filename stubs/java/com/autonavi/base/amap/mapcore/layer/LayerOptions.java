package com.autonavi.base.amap.mapcore.layer;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): options of a map layer.
 */
public class LayerOptions {
}

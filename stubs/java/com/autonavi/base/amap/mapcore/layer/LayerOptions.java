package com.autonavi.base.amap.mapcore.layer;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): options of a map layer.
 */
public class LayerOptions {
}

package com.autonavi.base.ae.gmap;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): the native map engine. No native engine runs here (a renderer: plain stand-in), so it
 * holds no overlay bundles and answers the null pointer 0.
 */
public class GLMapEngine {
    public long getOverlayBundlePointer(int bundleType) {
        return 0;
    }
}

package com.autonavi.base.ae.gmap;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): the native map engine. No native engine runs here (a renderer: plain stand-in), so it
 * holds no overlay bundles and answers the null pointer 0.
 */
public class GLMapEngine {
    public long getOverlayBundlePointer(int bundleType) {
        return 0;
    }
}

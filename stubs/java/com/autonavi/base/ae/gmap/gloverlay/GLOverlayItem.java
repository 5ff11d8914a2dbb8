package com.autonavi.base.ae.gmap.gloverlay;

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): an item of an overlay bundle, holding the overlay it belongs to.
 */
public class GLOverlayItem<A, B> {
    private final GLOverlay mOverlay;

    public GLOverlayItem(GLOverlay overlay) {
        mOverlay = overlay;
    }

    public GLOverlay getGLOverlay() {
        return mOverlay;
    }
}

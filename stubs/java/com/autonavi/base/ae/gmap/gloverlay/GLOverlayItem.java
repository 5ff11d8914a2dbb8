package com.autonavi.base.ae.gmap.gloverlay;

/**
 * Stand-in for an Amap map-core type (the public 3dmap jar lacks it; no registry serves it): an item of an overlay bundle, holding the overlay it belongs to.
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

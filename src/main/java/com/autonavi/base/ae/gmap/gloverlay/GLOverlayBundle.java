/*
 * Keeps a lock-guarded Java list of overlay items next to a native overlay bundle. The bundle's
 * pointer is fetched once from the map engine when the object is built. Adding stores only
 * non-null items, under the list lock. Clearing first asks native code to drop its overlays, then
 * empties the list under that same lock.
 */
package com.autonavi.base.ae.gmap.gloverlay;

import android.util.SparseArray;

import com.autonavi.base.amap.api.mapcore.MapDelegate;

import java.util.ArrayList;
import java.util.List;

public class GLOverlayBundle<E extends GLOverlayItem<?, ?>> {
    private static native void nativeClearAllGLOverlay(long ptr, boolean clearAnimation);

    /**
     * Stays 0 when the delegate is null or the engine call throws, and clear() then passes 0 to
     * native code.
     */
    private long nativePointer = 0;
    private final List<E> overlays = new ArrayList<>();
    private int bundleType = 0;
    private SparseArray<?> sparseItems = new SparseArray();

    public GLOverlayBundle(int bundleType, MapDelegate mapDelegate) {
        this.bundleType = bundleType;
        try {
            if (mapDelegate != null) {
                nativePointer = mapDelegate.getEngine().getOverlayBundlePointer(this.bundleType);
            }
        } catch (Throwable e) {
            // the bundle is left without a native pointer
        }
    }

    public void clear(boolean isClearAnimation) {
        nativeClearAllGLOverlay(nativePointer, isClearAnimation);
        synchronized (overlays) {
            for (int i = 0; i < overlays.size(); i++) {
                GLOverlayItem overlayItem = overlays.get(i);
                if (overlayItem != null) {
                    overlayItem.getGLOverlay();
                }
            }
            overlays.clear();
        }
    }

    public void add(E overlayItem) {
        if (overlayItem != null) {
            overlayItem.getGLOverlay();
            synchronized (overlays) {
                overlays.add(overlayItem);
            }
        }
    }

}

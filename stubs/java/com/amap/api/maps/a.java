package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Amap map SDK's AMap (the map a MapView shows): a(polyline) adds a line,
 * d(update) moves and b(update) animates the camera (both take effect at once here), c() gives
 * the UI settings; e(type) the map type and f/g/h(on) the layer switches change nothing, as the
 * stand-in has no tiles or layers. The MapView draws what is held here.
 */
public class a {
    private final MapView mView;
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private LatLng mCenter = new LatLng(39.90923, 116.397428);
    private float mZoom = 10;

    a(MapView view) {
        mView = view;
    }

    public void a(PolylineOptions options) {
        mPolylines.add(options);
        mView.invalidate();
    }

    public void b(CameraUpdate update) {
        d(update);
    }

    public void d(CameraUpdate update) {
        if (update.mTarget != null) {
            mCenter = update.mTarget;
        }
        mZoom = update.mZoom;
        mView.invalidate();
    }

    public void e(int mapType) {
    }

    public UiSettings c() {
        return mUiSettings;
    }

    public void f(boolean on) { }
    public void g(boolean on) { }
    public void h(boolean on) { }

    public List<PolylineOptions> getPolylines() {
        return mPolylines;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public float getZoom() {
        return mZoom;
    }
}

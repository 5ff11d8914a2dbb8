/*
 * Declares the map operations an implementation must supply: camera and viewport, styles and
 * layers, input dispatch, surface attachment, overlays, level conversions, and the listener
 * registry inherited from MapListenerHost. It holds no code of its own, and callers depend on it
 * only through these signatures. GLOverlayBundle is one such caller, asking getEngine() for a
 * native bundle pointer. Many methods declare the checked android.os.RemoteException, so call
 * sites must catch or propagate it.
 */
package com.autonavi.base.amap.api.mapcore;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.camera.CameraSettings;
import com.amap.api.maps.listener.OnCacheRemoveListener;
import com.amap.api.maps.listener.OnCameraChangeListener;
import com.amap.api.maps.listener.OnIndoorBuildingActiveListener;
import com.amap.api.maps.listener.OnInfoWindowClickListener;
import com.amap.api.maps.listener.OnMapClickListener;
import com.amap.api.maps.listener.OnMapLoadedListener;
import com.amap.api.maps.listener.OnMapLongClickListener;
import com.amap.api.maps.listener.OnMapScreenShotListener;
import com.amap.api.maps.listener.OnMapTouchListener;
import com.amap.api.maps.listener.OnMarkerClickListener;
import com.amap.api.maps.listener.OnMarkerDragListener;
import com.amap.api.maps.listener.OnMultiPointClickListener;
import com.amap.api.maps.listener.OnMyLocationChangeListener;
import com.amap.api.maps.listener.OnPOIClickListener;
import com.amap.api.maps.listener.OnPolylineClickListener;
import com.amap.api.maps.model.MapLocationSource;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapOverlay;
import com.autonavi.amap.mapcore.RenderSurface;
import com.autonavi.amap.mapcore.map.MapListenerHost;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.ae.gmap.callback.FloatCallback;
import com.autonavi.base.ae.gmap.gloverlay.GLOverlayItem;
import com.autonavi.base.ae.gmap.provider.StyleProvider;
import com.autonavi.base.amap.mapcore.MapConfig;
import com.autonavi.base.amap.mapcore.layer.LayerOptions;

import maps.core.camera.CameraProjection;

public interface MapDelegate extends MapListenerHost {
    CameraProjection getCameraProjection();

    void setViewport(int x, int y);

    void setAnimationEnabled(boolean enabled);

    void setCustomStyleData(boolean customstyle, byte[] data);

    void setCustomStyle(String path, boolean enablestyle, int type);

    void setIndoorEnabled(boolean indoorMapEnable);

    /**
     * Uses the fully qualified android.os.RemoteException, which is the same type as the imported
     * RemoteException used elsewhere here.
     */
    void setMyLocation(Location location) throws android.os.RemoteException;

    void setLocationSource(MapLocationSource source) throws android.os.RemoteException;

    void pause();

    void recycle();

    CameraSettings getCameraSettings();

    void setMapLevel(int level);

    /**
     * Takes an int type selector along with the point, and nothing here restricts which type
     * values are valid.
     */
    void setMapCenter(int type, IPoint point);

    void setMapSize(int width, int height);

    /**
     * Of the three dispatch methods, touch and gesture dispatch return a boolean result while
     * motion dispatch returns nothing, so a caller can only learn an outcome from the first and
     * the last.
     */
    boolean dispatchTouch(int action, MotionEvent event);
    void dispatchMotion(int action, MotionEvent event);
    boolean dispatchGesture(int type, MotionEvent event);

    GLMapState getMapState();

    Point getCenterPoint();

    MapConfig getMapConfig();

    boolean isMapLoaded();

    boolean isReady();

    /**
     * Attach and detach take the same RenderSurface type and both declare RemoteException, so
     * callers must handle failure on either side of the surface lifecycle.
     */
    void attachSurface(RenderSurface surface) throws RemoteException;
    void detachSurface(RenderSurface surface) throws RemoteException;

    /**
     * GLOverlayBundle's constructor calls getOverlayBundlePointer on the returned engine inside a
     * catch-all block, so a throw from either call, including a null engine, only leaves that
     * bundle without a native pointer.
     */
    GLMapEngine getEngine();

    void setDebugEnabled(boolean enabled);

    void setMapType(int value);

    int getMapType();

    void refresh();

    /**
     * Takes an int id and z-order with the overlay, and the interface sets no range or uniqueness
     * rule for either number.
     */
    void addOverlay(int id, int zOrder, MapOverlay gLOverlay);

    int addStyleItem(StyleProvider styleitem);

    void setLayer(int layerType, LayerOptions options);

    boolean isLayerVisible(int layerType);

    Context getContext();

    boolean isFeatureEnabled(int feature);

    /**
     * Registers a FloatCallback, whose single onValueChanged(float) method receives the reported
     * value.
     */
    void addScaleListener(FloatCallback cb);

    void setGestureEnabled(boolean gestureEnabled, boolean applyScaleControl);

    void setScrollEnabled(boolean scrollEnabled);

    void setZoomEnabled(boolean zoomEnabled);

    @Override
    void addOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    @Override
    void addOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    @Override
    void addOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    @Override
    void addOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    @Override
    void addOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    @Override
    void addOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    @Override
    void addOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    @Override
    void addOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    @Override
    void addOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    @Override
    void addOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    @Override
    void addOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    @Override
    void addOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    @Override
    void removeOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    @Override
    void removeOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    @Override
    void removeOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    @Override
    void removeOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    @Override
    void removeOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    @Override
    void removeOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    @Override
    void removeOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    @Override
    void removeOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    @Override
    void removeOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    @Override
    void removeOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    @Override
    void removeOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    @Override
    void removeOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    @Override
    void removecache(OnCacheRemoveListener onCacheRemoveListener) throws RemoteException;

    @Override
    void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    @Override
    void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    @Override
    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    @Override
    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    @Override
    void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    @Override
    void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    @Override
    void setOnMaploadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    @Override
    void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    @Override
    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    /**
     * Unlike the other listener setters here, this one declares no RemoteException, so callers
     * need no try/catch for it.
     */
    @Override
    void setOnMultiPointClickListener(OnMultiPointClickListener onMultiPointClickListener);

    @Override
    void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    @Override
    void setOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    @Override
    void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    /**
     * The three level conversions (zoom here, scale and resolution below) each map an int level to
     * a float, and the interface fixes no valid level range.
     */
    float getZoomForLevel(int level);

    float getScale();

    /**
     * Overrides the host's screenshot method without declaring RemoteException, and it returns
     * void, so any result must come through the given listener.
     */
    @Override
    void getMapScreenShot(OnMapScreenShotListener callback);

    View getMapView();

    float getScaleForLevel(int level);

    float getResolutionForLevel(int level);

    void setDrawFinalMap(boolean isDraw);

    /**
     * The returned MapExtension extends MapSettings, so callers reach the settings methods through
     * this object.
     */
    MapExtension getSettings();

    float getMaxZoomLevel();

    /**
     * The raw GLOverlayItem parameter accepts items with any type arguments without compile-time
     * checks, matching the raw use inside GLOverlayBundle.clear.
     */
    void addGLOverlay(GLOverlayItem item);

    void setMapWorldVersion(boolean isWorldVersion);

    void onResume();

    /**
     * Takes a resource name and may throw RemoteException, and the lookup rule for resName is left
     * to implementations.
     */
    boolean hasResource(String resName) throws android.os.RemoteException;
}

/*
 * Declares the listener calls a map controller takes: add and remove methods for each event kind,
 * a set method per kind, a cache removal reported to a listener, and a screenshot request answered
 * through a callback, with every method but setOnMultiPointClickListener and getMapScreenShot
 * declaring RemoteException.
 */
package com.autonavi.amap.mapcore.map;

import android.os.RemoteException;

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

/**
 * Stand-in for an Amap map-core type (the served 3dmap SDK needs Amap's servers, a key and its native map engine, and its jar lacks this type): the
 * listener registration a map controller offers.
 */
public interface MapListenerHost {
    void addOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    void addOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    void addOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void addOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void addOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    void addOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    void addOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    void addOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    void addOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void addOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void addOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    void addOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void removeOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    void removeOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    void removeOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void removeOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void removeOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    void removeOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    void removeOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    void removeOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    void removeOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void removeOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void removeOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    void removeOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void removecache(OnCacheRemoveListener onCacheRemoveListener) throws RemoteException;

    void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener onIndoorBuildingActiveListener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) throws RemoteException;

    void setOnMaploadedListener(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) throws RemoteException;

    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void setOnMultiPointClickListener(OnMultiPointClickListener onMultiPointClickListener);

    void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void setOnPOIClickListener(OnPOIClickListener onPOIClickListener) throws RemoteException;

    void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void getMapScreenShot(OnMapScreenShotListener callback);
}

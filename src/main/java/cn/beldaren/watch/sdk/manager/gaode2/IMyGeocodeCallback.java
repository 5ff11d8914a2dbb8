/*
 * Receives the outcome of a place-name geocode lookup; the failure result may be null.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeResult;

/**
 * 地名转坐标的结果
 */
public interface IMyGeocodeCallback {
    void onGeocodeSuccess(Context ctx, GeocodeResult geocodeAddress);
    void onGeocodeFailed(Context ctx, GeocodeResult geocodeAddress);
}

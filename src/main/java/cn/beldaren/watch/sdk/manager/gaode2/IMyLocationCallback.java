/*
 * Reports the outcome of a single location request, success or failure, with its AMapLocation.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * 定位的结果
 */
public interface IMyLocationCallback {
    void onLocationSuccess(Context ctx, AMapLocation location);
    void onLocationFailed(Context ctx, AMapLocation location);
}

/*
 * Reports a driving route search; GaodeManager reads the paths on success but ignores the result
 * on failure.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import com.amap.api.services.route.DriveRouteResult;

/**
 * 路径查询返回结果
 */
public interface IMyRouteSearchCallback {
    void onSearchSuccess(Context ctx, DriveRouteResult driveRouteResult);
    void onSearchFailed(Context ctx, DriveRouteResult driveRouteResult);
}

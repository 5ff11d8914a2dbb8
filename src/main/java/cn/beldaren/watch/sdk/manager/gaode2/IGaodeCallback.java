package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * 高德路径查询返回的结果
 */
public interface IGaodeCallback {
    // 返回路径规划结果
    void onGaodeSearchSuccess(Context ctx, List<LatLonPoint> pointList);
    // 返回路径规划失败
    void onGaodeSearchFailed(Context ctx, String msg);
    // 返回路径查询过程
    void onGaodeSearchProcessing(Context ctx, String msg);
}

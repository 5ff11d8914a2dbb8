/*
 * Holds one RouteSearch, built on the application context, with this object set as its listener,
 * as a lazily created singleton. driveRouteSearch sends a drive query through b. The answer comes
 * back in onDriveRouteSearched, which logs the paths and hands the result to one
 * IMyRouteSearchCallback as a success or a failure. Bus, ride and walk results reach empty
 * handlers and are dropped.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import org.apache.commons.lang3.ArrayUtils;

public class MyRouteSearchManager implements RouteSearch.OnRouteSearchListener {

    private Context mContext = null;
    private static MyRouteSearchManager instance;
    private IMyRouteSearchCallback callback;

    private RouteSearch routeSearch;

    private MyRouteSearchManager(Context context) {
        mContext = context;
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(this);
    }

    public static MyRouteSearchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyRouteSearchManager.class) {
                if (instance == null) {
                    instance = new MyRouteSearchManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void driveRouteSearch(RouteSearch.FromAndTo fromAndTo) {
        // Only fromAndTo comes from the caller. The other four arguments are fixed as 0, null,
        // null and an empty string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.b(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // A null result is logged as null here instead of having getPaths called on it.
        LogUtil.d("驾车路况查询结果:" + ArrayUtils.toString(driveRouteResult == null ? null : driveRouteResult.getPaths()));
        // 1000 表示查询成功
        if (i == 1000) {
            // Success needs code 1000 and a non-null, non-empty getPaths(). A 1000 code with empty
            // paths is still reported as a failure.
            if (driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
                if (callback != null) {
                    callback.onSearchSuccess(mContext, driveRouteResult);
                }
            } else {
                if (callback != null) {
                    callback.onSearchFailed(mContext, driveRouteResult);
                }
            }
        } else {
            // Any code other than 1000 is a failure, and the result is passed on as received.
            if (callback != null) {
                callback.onSearchFailed(mContext, driveRouteResult);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Despite its name, this sets the route search callback. Only the last callback set is kept,
     * and this is returned for chaining.
     */
    public MyRouteSearchManager setGeocodeCallback(IMyRouteSearchCallback callback) {
        this.callback = callback;
        return this;
    }
}

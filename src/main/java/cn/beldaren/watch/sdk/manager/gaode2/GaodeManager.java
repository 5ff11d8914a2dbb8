/*
 * Turns a start and an end into a driving result: either a list of route points for the caller, or
 * a hand-off through AMapUtils.f for navigation. Each entry point stores the addresses and a mode
 * flag, then starts a chain of callbacks through three other singletons. MyLocationManager
 * supplies the phone's position when only an end is given, MyGeocodeSearchManager looks up each
 * address, and MyRouteSearchManager runs the driving query. This object is the callback for every
 * step. Progress, failure and success are passed on to the optional IGaodeCallback. All request
 * state lives in shared fields, so a new request replaces one that is still running.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.RouteParaOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据选择的起点至终点的地址，算出路程
 * 调用 calcDriverRoute 函数
 */
public class GaodeManager implements IMyLocationCallback, IMyRouteSearchCallback, IMyGeocodeCallback {

    private static GaodeManager instance;
    private Context ctx;

    /**
     * These fields fill in as the chain advances; the end point is set last, just before
     * navigation or the route search.
     */
    private LatLonPoint mStartPoint = null, mEndPoint = null;
    private String mCityCode = null;
    private String mStartAddress = null, mEndAddress = null;
    // true: 打开高德地图进行导航; false: 只进行驾车路径规划
    private boolean mUseGaodeMap = false;

    private IGaodeCallback callback;

    /**
     * Keeps only the application context, so the long-lived singleton holds no reference to an
     * activity.
     */
    private GaodeManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; once the instance exists, later contexts are
     * ignored.
     */
    public static GaodeManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GaodeManager.class) {
                if (instance == null) {
                    instance = new GaodeManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the city for two-address geocoding. A location fix overwrites this value and a location
     * failure clears it.
     */
    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    // 使用高德导航到目标地点
    public void navicateDriverRoute(String endAddress) {
        // This label is also passed to RouteParaOption as the start name when navigation begins.
        mStartAddress = "当前位置";
        mEndAddress = endAddress;
        mUseGaodeMap = true;

        // 第一步: 定位到当前位置
        MyLocationManager.getInstance(ctx).setLocationCallback(this).startLocationOnce();
    }

    // 使用高德导航到目标地点
    public void navicateDriverRoute(String startAddress, String endAddress) {
        if (TextUtils.isEmpty(startAddress) || TextUtils.isEmpty(endAddress)) {
            return;
        }

        // onGeocodeSuccess tests mStartAddress first. With equal addresses, every result would
        // take the start branch and the end branch could never run.
        if (startAddress.equals(endAddress)) {
            return;
        }

        mStartAddress = startAddress;
        mEndAddress = endAddress;
        mUseGaodeMap = true;

        // 第一步: 查出起始位置的经纬度
        MyGeocodeSearchManager.getInstance(ctx).setGeocodeCallback(this).getLocationByName(mStartAddress, mCityCode);
    }

    // 使用高德路径查询到目标地点
    public void calcDriverRoute(String endAddress) {
        // With a null start, no geocode reply can match the start branch, so each reply is checked
        // only against the end address.
        mStartAddress = null;
        mEndAddress = endAddress;
        mUseGaodeMap = false;

        // 第一步: 定位到当前位置
        MyLocationManager.getInstance(ctx).setLocationCallback(this).startLocationOnce();
    }

    // 使用高德路径查询到目标地点
    public void calcDriverRoute(String startAddress, String endAddress) {
        if (TextUtils.isEmpty(startAddress) || TextUtils.isEmpty(endAddress)) {
            return;
        }

        if (startAddress.equals(endAddress)) {
            return;
        }

        mStartAddress = startAddress;
        mEndAddress = endAddress;
        mUseGaodeMap = false;

        // 第一步: 查出起始位置的经纬度
        MyGeocodeSearchManager.getInstance(ctx).setGeocodeCallback(this).getLocationByName(mStartAddress, mCityCode);
    }


    // 第二步: 从定位结果中拿到起始位置的经纬度
    @Override
    public void onLocationSuccess(Context ctx, AMapLocation location) {
        if (this.callback != null) {
            this.callback.onGaodeSearchProcessing(ctx, "定位到开始点的坐标");
        }

        // 经纬度存起来
        double latitude = location.getLatitude();//获取纬度
        double longitude = location.getLongitude();//获取经度
        mStartPoint = new LatLonPoint(latitude, longitude);
        // Replaces any city code given through setCityCode, so the end address is looked up in the
        // city of the fix.
        mCityCode = location.E();

        // 第三步: 查出目标位置的经纬度
        MyGeocodeSearchManager.getInstance(ctx).setGeocodeCallback(this).getLocationByName(mEndAddress, mCityCode);
    }

    @Override
    public void onLocationFailed(Context ctx, AMapLocation location) {
        // Clearing both means a following two-address request geocodes with a null city unless
        // setCityCode is called again.
        mStartPoint = null;
        mCityCode = null;

        if (this.callback != null) {
            this.callback.onGaodeSearchFailed(ctx, "定位起始地址失败");
        }
    }


    // 第二步: 查询起始地址的经纬度
    // 第四步: 查询目标地址的经纬度
    // 第六步: 根据得到的起始与目标地址的经纬度, 开始路径规划
    @Override
    public void onGeocodeSuccess(Context ctx, GeocodeResult geocodeAddress) {

        // The branch is chosen by matching b().c() against the stored addresses.
        // MyGeocodeSearchManager reports success only when the a() list is non-empty, so get(0)
        // stays in range.
        if (geocodeAddress.b().c().equals(mStartAddress)) {
            if (this.callback != null) {
                this.callback.onGaodeSearchProcessing(ctx, "查询到开始点的坐标");
            }
            // 存起始位置的经纬度
            mStartPoint = geocodeAddress.a().get(0).a();

            // 第四步: 查询目标地址的经纬度
            MyGeocodeSearchManager.getInstance(ctx).setGeocodeCallback(this).getLocationByName(mEndAddress, mCityCode);

        } else if (geocodeAddress.b().c().equals(mEndAddress)) {

            if (this.callback != null) {
                this.callback.onGaodeSearchProcessing(ctx, "查询到结束点的坐标");
            }

            // 存结束位置的经纬度
            mEndPoint = geocodeAddress.a().get(0).a();

            // In navigation mode the route query is skipped. Any AMapException is logged, and the
            // chain then ends without notifying the callback.
            if (mUseGaodeMap) {
                // 使用高德导航
                try {
                    RouteParaOption naviPara = new RouteParaOption();
                    naviPara.i(mStartAddress);
                    naviPara.j(new LatLng(mStartPoint.a(), mStartPoint.e()));
                    naviPara.g(mEndAddress);
                    naviPara.h(new LatLng(mEndPoint.a(), mEndPoint.e()));
                    AMapUtils.f(naviPara, ctx);
                } catch (AMapException e) {
                    Log.e("w100log", "amap exception: " + e.getErrorMessage());
                    e.printStackTrace();
                }
                return;
            }


            // 第六步: 根据得到的起始与目标地址的经纬度, 开始路径规划
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            // 开始路径规划
            MyRouteSearchManager.getInstance(ctx).setGeocodeCallback(this).driveRouteSearch(fromAndTo);
        }
    }

    @Override
    public void onGeocodeFailed(Context ctx, GeocodeResult geocodeAddress) {
        // msg stays empty when the result is null or matches neither address, and the callback
        // still receives it.
        String msg = "";
        // 第二步: 查询起始地址的经纬度
        if (geocodeAddress != null && geocodeAddress.b().c().equals(mStartAddress)) {
            msg = "查询起始地址失败";

            // 第四步: 查询目标地址的经纬度
        } else if (geocodeAddress != null && geocodeAddress.b().c().equals(mEndAddress)) {
            msg = "查询目标地址失败";
        }

        if (this.callback != null) {
            this.callback.onGaodeSearchFailed(ctx, msg);
        }
    }


    // 第六步: 根据得到的起始与目标地址的经纬度, 开始路径规划
    @Override
    public void onSearchSuccess(Context ctx, DriveRouteResult driveRouteResult) {
        // Points from every path, not only the first, are joined in order, and null or empty step
        // and point lists are skipped. For example, two paths with two steps of three points each
        // give twelve points.
        List<DrivePath> routeList = driveRouteResult.getPaths();
        List<LatLonPoint> pointList = new ArrayList<>();

        for (DrivePath route : routeList) {
            List<DriveStep> stepList = route.j();
            if (stepList == null || stepList.isEmpty()) {
                continue;
            }

            for (DriveStep step : stepList) {
                List<LatLonPoint> points = step.getPoints();
                if (points == null || points.isEmpty()) {
                    continue;
                }
                pointList.addAll(points);
            }
        }

        if (this.callback != null) {
            this.callback.onGaodeSearchSuccess(ctx, pointList);
        }
    }

    @Override
    public void onSearchFailed(Context ctx, DriveRouteResult driveRouteResult) {
        // The failed result is not read; the caller receives only this fixed message.
        String msg = "开车路径规划失败";

        if (this.callback != null) {
            this.callback.onGaodeSearchFailed(ctx, msg);
        }
    }

    /**
     * Returns this for chaining; a null callback silences all progress and result reports.
     */
    public GaodeManager setGaodeCallback(IGaodeCallback callback) {
        this.callback = callback;
        return this;
    }
}

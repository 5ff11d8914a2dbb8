/*
 * Works out driving and public-transit routes from the phone's current position to a place named
 * by the caller, and logs each route's length and time. The work is a chain of callbacks.
 * requestRouteSearch saves the name and asks LocationManager for one fix, with this object as the
 * listener. onLocationChanged stores the start point and city code and geocodes the name.
 * onGeocodeSearched stores the end point and launches a drive query and a bus query, whose
 * callbacks arrive separately. Results are only logged. setContext here and
 * LocationManager.setContext must both run first, because they build the search objects and the
 * location client.
 */
package cn.beldaren.watch.sdk.manager.gaoDe;

import android.content.Context;

import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 路径查询
 */
public class RouteSearchManager implements AMapLocationListener, RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    private static RouteSearchManager instance;
    private Context mContext;

    private RouteSearch routeSearch;
    private GeocodeSearch geocodeSearch;

    /**
     * The start point comes from the location fix and the end point from the geocode result. These
     * fields, along with mCityCode and mAirPlaneName, are overwritten by each new request, so
     * overlapping requests share them.
     */
    private LatLonPoint mStartPoint, mEndPoint;


    private String mCityCode;
    private String mAirPlaneName;

    public static RouteSearchManager getInstance() {
        if (instance == null) {
            synchronized (RouteSearchManager.class) {
                if (instance == null) {
                    instance = new RouteSearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the route and geocode search objects and registers this instance as their listener;
     * each call replaces them with new ones.
     */
    public void setContext(Context context) {
        mContext = context;

        initRouteSearch();
    }

    private void initRouteSearch() {
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(this);

        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 第1步,通过定位，获取手机当前坐标点
     * 获取一次定位，获取经纬度成功后，开始路况查询
     */
    public void requestRouteSearch(String airPlaneName) {
        // 出发地:当前位置坐标
        LogUtil.d("1.step 路况:请求手机坐标,机场名称:" + airPlaneName);
        // A null or empty name ends the chain before any location request is made.
        if (airPlaneName == null || airPlaneName.isEmpty()) {
            return;
        }

        this.mAirPlaneName = airPlaneName;
        // 获取手机当前位置坐标一次
        LocationManager.getInstance().startLocationOnce(this);
    }


    /**
     * 第2步,已知当前位置的坐标，同时根据用户选择的地点名称，并反查找到该地点的坐标
     * 输入地名，查询获取坐标点
     * @param airPlaneName 地点名称
     * @param cityCode     当前城市cityCode
     */
    public void getLocationByName(String airPlaneName, String cityCode) {
        LogUtil.d("2.step 路况:开始获取机场坐标点:"+airPlaneName+" 城市code:"+cityCode);
        // 第一个参数表示查询的地址，第二个参数表示查询城市
        GeocodeQuery geocodeQuery = new GeocodeQuery(airPlaneName, cityCode);
        geocodeSearch.a(geocodeQuery);
    }

    /**
     * The city code goes into the bus query only; the drive query below is built without one.
     */
    public void busRouteSearch(RouteSearch.FromAndTo fromAndTo, String cityCode) {
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0,
                cityCode, 0);

        routeSearch.a(query);// 路径规划公交模式查询
    }

    public void driveRouteSearch(RouteSearch.FromAndTo fromAndTo) {
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.b(query);// 路径规划驾车模式查询
    }


    /**
     * 第3步，根据查询到的坐标点，进行路线查询
     * 这里需要计算两次路况
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        LogUtil.d("公交路况查询结果:" + org.apache.commons.lang3.ArrayUtils.toString(busRouteResult == null ? null : busRouteResult.f()));

        // 1000 表示查询成功
        if (errorCode == 1000) {
            BusPath busPath;
            if (busRouteResult.f() != null && busRouteResult.f().size() > 0) {
                // 取第一条路线
                busPath = busRouteResult.f().get(0);


                // Only the first path is read. The casts drop any fraction. The kilometre value
                // divides by 1000.0 and keeps its decimals, while minutes use integer division.
                // For example, a() of 12345.6 and e() of 1830 log 12345 m, 12.345 km, 1830 s and
                // 30 min.
                int distance = (int) busPath.a();
                int duration = (int) busPath.e();
                double distance_km = (distance/1000.0);
                RandomUtils.log("公交:距离/米:"+distance+" 距离/千米:"+distance_km+ "公里 耗时/秒:"+duration+" 耗时/分:"+(duration/60));
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

        LogUtil.d("驾车路况查询结果:" + org.apache.commons.lang3.ArrayUtils.toString(driveRouteResult == null ? null : driveRouteResult.getPaths()));

        // 1000 表示查询成功
        if (errorCode == 1000) {
            DrivePath drivePath;
            if (driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                // 取第一条路线
                drivePath = driveRouteResult.getPaths().get(0);


                // Same arithmetic as the bus callback, applied to the first driving path.
                int distance = (int) drivePath.a();
                int duration = (int) drivePath.e();
                double distance_km = (distance/1000.0);
                RandomUtils.log("驾车:距离/米:"+distance+" 距离/千米:"+distance_km+ "公里 耗时/秒:"+duration+" 耗时/分:"+(duration/60));
            }
        }

    }


    /**
     * The listener interface requires this method. The class builds only bus and drive queries, so
     * walk and ride results never need handling.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * 通过地名获取坐标点回调，onGeocodeSearched，然后根据坐标点获取路况
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // tips holds the reason the chain stopped and is logged once at the end; a successful
        // route launch returns before that.
        String tips;
        // 1000 表示查询成功
        if (rCode == 1000) {
            // 解析result获取坐标信息
            if (result != null && result.a() != null) {
                if (result.a().size() > 0) {
                    // 目的地:这样获取
                    GeocodeAddress address = result.a().get(0);
                    // Only the first geocode match is used as the destination.
                    mEndPoint = address.a();

                    // 获取到了经纬度，开始路径查询
                    // 机场:End 手机:Start
                    LogUtil.d("机场纬度:" + mEndPoint.a() + "机场经度:" + mEndPoint.e());

                    // 开始路径规划:可以获取到(开车公交)路程与时长
                    // 根据出发地，目的地等信息规划路径
                    if (mEndPoint != null && mCityCode != null) {
                        // Both queries share one FromAndTo. Their callbacks arrive separately, and
                        // neither callback depends on the other.
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

                        // 获取驾车路径
                        driveRouteSearch(fromAndTo);
                        // 获取公交路径
                        busRouteSearch(fromAndTo, mCityCode);
                        return;

                    }
                    tips = "查询路况参数存在空值。";
                } else {
                    tips = "根据地名获取坐标失败";
                }
            } else {
                // With a success code but a null result or list, the chain ends silently and
                // nothing is logged.
                return;
            }
        } else {
            tips = "地名转坐标获取失败,失败码:" + rCode;
        }
        LogUtil.d(tips);
    }

    /**
     * No reverse-geocode query is ever sent from this class, so this callback stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    // 定位:获取手机当前位置坐标
    @Override
    public void onLocationChanged(AMapLocation location) {

        if (location != null) {
            // Only a J() of 0 continues the chain; any other value logs J() and K(), and the route
            // search ends there.
            if (location.J() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = location.N();//获取当前定位结果来源
                double latitude = location.getLatitude();//获取纬度
                double longitude = location.getLongitude();//获取经度
                float accuracy = location.getAccuracy();//获取精度信息
                // The city code is kept for both the geocode query and the later bus query.
                mCityCode = location.E();//获取城镇编码


                LogUtil.d("路况获取gps locationType:" + locationType + " lat:" + latitude + " lng:" + longitude + " accuracy:" + accuracy + "cityCode" + mCityCode);

                // 手机当前地点经纬度
                mStartPoint = new LatLonPoint(latitude, longitude);

                // mStartPoint was just constructed, so the city code decides whether the chain
                // goes on.
                if (mStartPoint != null && mCityCode != null) {
                    // 上面得到手机坐标，这里根据输入机场名称，获取机场坐标
                    getLocationByName(mAirPlaneName, mCityCode);
                    return;
                }
                LogUtil.d("路况:地名转坐标存在空值。");
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                LogUtil.d("路况:获取定位。gps AmapError location Error, ErrCode:" + location.J() + ", errInfo:" + location.K());
            }

        }

    }
}

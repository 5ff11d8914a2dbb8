/*
 * Holds one shared AMap location client and runs a single position request for whichever listener
 * asks. setContext builds the client and an option in high-accuracy mode. startLocationOnce then
 * sets Q(true) on that option, registers the caller's listener, applies the option and calls e().
 * The order of calls matters: startLocationOnce uses both the client and the option, so it throws
 * a NullPointerException until setContext has run. onLocationChanged only logs a successful fix or
 * its error values.
 */
package cn.beldaren.watch.sdk.manager.gaoDe;

import android.content.Context;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位类，定位所在城市，定位当前经纬度
 */
public class LocationManager implements AMapLocationListener {

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private static LocationManager instance = null;

    private Context mContext;

    /**
     * Creates the shared instance lazily; the check inside the class lock stops two threads from
     * both constructing it.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }


    /**
     * Each call replaces mlocationClient and mLocationOption with new objects bound to the given
     * context.
     */
    public void setContext(Context context) {
        mContext = context;
        initAndStartLocation();
    }

    private void initAndStartLocation() {
        mlocationClient = new AMapLocationClient(mContext);

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.L(2000);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.J() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = aMapLocation.N();//获取当前定位结果来源
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                String cityCode = aMapLocation.E();//获取城镇编码

                LogUtil.d("获取一次定位信息 locationType:" + locationType + " lat:" + latitude + " lng:" + longitude + " accuracy:" + accuracy + " cityCode:" + cityCode);

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                LogUtil.d("AmapError location Error, ErrCode:" + aMapLocation.J() + ", errInfo:" + aMapLocation.K());
            }
        }
    }


    public void startLocationOnce(AMapLocationListener listener){
        // This changes the shared option object, so the setting stays on for every later request
        // made with it.
        mLocationOption.Q(true);
        // The caller's listener receives the result; RouteSearchManager passes itself here.
        mlocationClient.c(listener);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.e();
    }
}

/*
 * Fetches weather for the phone's current position in two asynchronous steps. requestWeatherByGps
 * asks LocationManager for a single location fix and passes this object as the AMap listener. The
 * fix then arrives in onLocationChanged, which forwards latitude and longitude to HttpManager to
 * start the weather request.
 */
package cn.beldaren.watch.sdk.manager.weather;

import android.content.Context;

import cn.beldaren.watch.sdk.manager.gaoDe.LocationManager;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 获取天气
 */

public class WeatherManager implements AMapLocationListener {

    private static WeatherManager instance;
    private Context mContext;

    public static WeatherManager getInstance() {
        synchronized (WeatherManager.class) {
            if (instance == null) {
                instance = new WeatherManager();
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored and gets no log entry.
        if (aMapLocation != null) {
            // Only a success result reaches the weather request; any other code is logged together
            // with its info text, and the method stops there.
            if (aMapLocation.J() == 0) {//定位成功
                int locationType = aMapLocation.N();
                double lat = aMapLocation.getLatitude();
                double lng = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();
                RandomUtils.log("天气获取gps locationType:" + locationType + " lat:" + lat + " lng:" + lng + " accuracy:" + accuracy);
                //获取到经纬度,开始请求天气信息
                HttpManager.getInstance().getWeatherByLatAndLng(lat, lng);//执行网络请求
            } else {
                String errStr = "天气获取gps AmapError location Error, ErrCode:" + aMapLocation.J() + ", errInfo:" + aMapLocation.K();
                RandomUtils.log(errStr);
            }
        }
    }

    public void requestWeatherByGps() {
        LogUtil.d("请求天气");
        // Because this object is the listener, the result comes back through onLocationChanged and
        // is not returned here.
        LocationManager.getInstance().startLocationOnce(this);//单次定位
    }
}

/*
 * Wraps one GeocodeSearch that turns a place name and city into coordinates, and forwards the
 * outcome to a single replaceable IMyGeocodeCallback. getLocationByName sends the query, and
 * onGeocodeSearched receives the reply. onGeocodeSuccess is called only for a success code with a
 * non-empty a() list; every other case goes to onGeocodeFailed. The shared instance is bound to
 * the application context.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.content.Context;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 第一步: 查出起始位置的经纬度
 * 第三步: 查出目标位置的经纬度
 * 使用 getLocationByName 函数
 */
public class MyGeocodeSearchManager implements GeocodeSearch.OnGeocodeSearchListener {

    private static MyGeocodeSearchManager instance;
    private Context mContext;
    private GeocodeSearch geocodeSearch;

    /**
     * Only the last callback set is kept. Replies that arrive after a swap go to the new callback,
     * and a null callback drops them.
     */
    private IMyGeocodeCallback callback;

    /**
     * Registers itself as the listener once, so every query sent by this instance comes back to
     * onGeocodeSearched.
     */
    private MyGeocodeSearchManager(Context mContext) {
        this.mContext = mContext;
        this.geocodeSearch = new GeocodeSearch(mContext);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
    }


    public static MyGeocodeSearchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyGeocodeSearchManager.class) {
                if (instance == null) {
                    instance = new MyGeocodeSearchManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // name: 地址名称
    // cityName: 查询城市
    public void getLocationByName(String name, String cityName) {
        LogUtil.d("2.step 路况:开始获取机场坐标点:" + name + " 城市code:" + cityName);
        // 第一个参数表示查询的地址，第二个参数表示查询城市
        GeocodeQuery geocodeQuery = new GeocodeQuery(name, cityName);

        geocodeSearch.a(geocodeQuery);
    }


    // 获取地址转成坐标的结果
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        String tips;
        // 1000 表示查询成功
        if (rCode == 1000) {
            // 解析result获取坐标信息
            if (result != null && result.a() != null) {
                if (result.a().size() > 0) {
                    if (callback != null) {
                        this.callback.onGeocodeSuccess(mContext, result);
                    }
                    return;
                } else {
                    tips = "根据地名获取坐标失败";
                    LogUtil.d(tips);
                }
            }
        } else {
            tips = "地名转坐标获取失败,失败码:" + rCode;
            LogUtil.d(tips);
        }
        // This point is reached for an empty list or a failure code. It is also reached, without
        // any log, for a null result or list, so the callback may receive null.
        if (callback != null) {
            this.callback.onGeocodeFailed(mContext, result);
        }
    }

    // 获取坐标转成地址的结果
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }


    public MyGeocodeSearchManager setGeocodeCallback(IMyGeocodeCallback callback) {
        this.callback = callback;
        return this;
    }
}

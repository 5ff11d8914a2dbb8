/*
 * Wraps an AMap location client as a lazily created singleton bound to the application context,
 * and passes each location result it receives to one registered IMyLocationCallback. The
 * constructor builds the client and a high-accuracy option once. startLocationInterval and
 * startLocationOnce both change that same option, pass this object to c, apply the option and then
 * call e. stopLocation calls f. onLocationChanged sorts results into success or failure and logs
 * them, while two static helpers read the system location switch and open its settings screen.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MyLocationManager implements AMapLocationListener {

    /**
     * Built once by getInstance, so the context given to any later getInstance call is ignored.
     */
    private static MyLocationManager instance = null;
    private Context mAppContext = null;
    private AMapLocationClient mlocationClient = null;

    private AMapLocationClientOption mLocationOption = null;

    /**
     * Only one callback is kept, and setLocationCallback replaces it. While it is null, results
     * are only logged.
     */
    private IMyLocationCallback callback = null;

    private MyLocationManager(Context context) {
        mAppContext = context;
        mlocationClient = new AMapLocationClient(mAppContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.L(2000);
    }

    public static MyLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyLocationManager.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so the singleton
                    // does not hold on to a short-lived Activity.
                    instance = new MyLocationManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * 检测GPS、位置开关是否打开
     *
     */
    public static boolean isLocationEnabled(Context mContext) {
        int locationMode = 0;
        String locationProviders;
        // From API 19 a single LOCATION_MODE integer is read. Older releases only offer the
        // allowed-providers string, where a null or empty value counts as off.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as location switched off.
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 打开定位设置页
     */
    public static void openLocationSetting(Activity context) {
        Intent gotoGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(gotoGPS);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Success needs a non-null location whose J() is 0. A null location reaches
        // onLocationFailed as null.
        if (null != aMapLocation && aMapLocation.J() == 0) {
            Log.e("w100log", "获取一次定位信息" + " locationType:" + aMapLocation.N() + " lat:" + aMapLocation.getLatitude() + " lng:" + aMapLocation.getLongitude() + " accuracy:" + aMapLocation.getAccuracy() + " cityCode:" +aMapLocation.E());
            if (callback != null) {
                callback.onLocationSuccess(mAppContext, aMapLocation);
            }
        } else {
            if (callback != null) {
                callback.onLocationFailed(mAppContext, aMapLocation);
            }
            // The failure callback has already run at this point. Only the log step is skipped for
            // a null location.
            if (null != aMapLocation) {
                //定位错误
                Log.e("w100log", "AmapError location Error, ErrCode:"
                        + aMapLocation.J() + ", errInfo:"
                        + aMapLocation.K());
            }
        }
    }

    /**
     * Returns this so calls can be chained, for example
     * getInstance(ctx).setLocationCallback(cb).startLocationOnce().
     */
    public MyLocationManager setLocationCallback(IMyLocationCallback callback) {
        this.callback = callback;
        return this;
    }

    public void startLocationInterval() {
        mLocationOption.Q(false);
        mlocationClient.c(this);
        // The option is applied after Q has changed it, so the client gets the updated value.
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.e();
    }

    /**
     * The option object is shared; startLocationInterval clears the value set by Q(true) before
     * it starts.
     */
    public void startLocationOnce() {
        mLocationOption.Q(true);
        mlocationClient.c(this);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.e();
    }

    public void stopLocation() {
        // The callback and option are kept, so a later start reuses them.
        mlocationClient.f();
    }

}

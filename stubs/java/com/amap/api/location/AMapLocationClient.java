package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AmapWorld;

/**
 * Stand-in for the Amap location SDK's client: e() (startLocation) reads the phone's own last
 * known position from Android's LocationManager (GPS first, then network) and reports it on the
 * main thread, with the city code of the nearest place registered with AmapWorld. With no
 * position it reports error 12 (no location). With a single-fix option it reports once; otherwise
 * every interval until f() (stopLocation).
 */
public class AMapLocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void c(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void e() {
        mStarted = true;
        mHandler.removeCallbacks(mFix);
        mHandler.post(mFix);
    }

    public void f() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate();
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location found = null;
        int type = 0;
        try {
            found = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            type = 1;
            if (found == null) {
                found = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = 5;
            }
        } catch (SecurityException e) {
            found = null;
        }
        if (found == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.setErrorCode(12);
            none.setErrorInfo("no location: the phone has no position");
            return none;
        }
        AMapLocation location = new AMapLocation(found);
        location.setLocationType(type);
        AmapWorld.Place nearest = AmapWorld.nearest(found.getLatitude(), found.getLongitude());
        if (nearest != null) {
            location.setCityCode(nearest.cityCode);
        }
        return location;
    }
}

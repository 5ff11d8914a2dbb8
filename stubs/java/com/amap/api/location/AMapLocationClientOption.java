package com.amap.api.location;

/** Stand-in for the Amap location SDK's option: L(ms) the interval, Q(true) a single fix. */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private long mInterval = 2000;
    private boolean mOnce;

    /** The stand-in reads the phone's own position in every mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption L(long interval) {
        mInterval = interval;
        return this;
    }

    public AMapLocationClientOption Q(boolean once) {
        mOnce = once;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public boolean isOnceLocation() {
        return mOnce;
    }
}

package com.amap.api.services.route;

/** Stand-in for the Amap search SDK's BusPath: a() distance (m), e() duration (s). */
public class BusPath {
    private final float mDistance;
    private final long mDuration;

    public BusPath(float distance, long duration) {
        mDistance = distance;
        mDuration = duration;
    }

    public float a() {
        return mDistance;
    }

    public long e() {
        return mDuration;
    }
}

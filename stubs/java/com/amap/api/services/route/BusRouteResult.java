package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the Amap search SDK's BusRouteResult: f() the paths found. */
public class BusRouteResult {
    private final List<BusPath> mPaths;

    public BusRouteResult(List<BusPath> paths) {
        mPaths = paths;
    }

    public List<BusPath> f() {
        return mPaths;
    }
}

package com.amap.api.maps.model;

/** Stand-in for the Amap map SDK's RouteParaOption: i/j the start name and point, g/h the end name and point. */
public class RouteParaOption {
    String mStartName;
    LatLng mStartPoint;
    String mEndName;
    LatLng mEndPoint;

    public RouteParaOption i(String startName) {
        mStartName = startName;
        return this;
    }

    public RouteParaOption j(LatLng startPoint) {
        mStartPoint = startPoint;
        return this;
    }

    public RouteParaOption g(String endName) {
        mEndName = endName;
        return this;
    }

    public RouteParaOption h(LatLng endPoint) {
        mEndPoint = endPoint;
        return this;
    }

    public String getStartName() {
        return mStartName;
    }

    public LatLng getStartPoint() {
        return mStartPoint;
    }

    public String getEndName() {
        return mEndName;
    }

    public LatLng getEndPoint() {
        return mEndPoint;
    }
}

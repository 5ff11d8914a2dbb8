package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Amap map SDK's PolylineOptions: g(points) adds points, D(w) the width in px,
 * h(color) the colour; v(geodesic) and w(zIndex) change nothing in the stand-in's drawing.
 */
public class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();
    private float mWidth = 10;
    private int mColor = 0xff000000;

    public PolylineOptions g(Iterable<LatLng> points) {
        for (LatLng p : points) {
            mPoints.add(p);
        }
        return this;
    }

    public PolylineOptions D(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions h(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions v(boolean geodesic) {
        return this;
    }

    public PolylineOptions w(float zIndex) {
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }
}

package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

/**
 * Stand-in for the Amap map SDK's MapView (the real one renders Amap's tiles with native GL): a
 * plain grey view that draws its map's polylines in Web-Mercator projection around the camera
 * centre at the camera zoom. a/d/c/e/b are the lifecycle calls (create, resume, pause, save,
 * destroy), with no engine to start or stop; getMap() gives the map.
 */
public class MapView extends FrameLayout {
    private final a mMap = new a(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x38));
    }

    public a getMap() {
        return mMap;
    }

    public void a(Bundle savedInstanceState) {
    }

    public void d() {
    }

    public void c() {
    }

    public void e(Bundle outState) {
    }

    public void b() {
    }

    private double worldX(double lng, double scale) {
        return (lng + 180) / 360 * scale;
    }

    private double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double scale = 256 * Math.pow(2, mMap.getZoom());
        LatLng c = mMap.getCenter();
        double cx = worldX(c.A0, scale) - getWidth() / 2.0;
        double cy = worldY(c.s, scale) - getHeight() / 2.0;
        mPaint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : mMap.getPolylines()) {
            Path path = new Path();
            boolean first = true;
            for (LatLng p : line.getPoints()) {
                float x = (float) (worldX(p.A0, scale) - cx);
                float y = (float) (worldY(p.s, scale) - cy);
                if (first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                first = false;
            }
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, mPaint);
        }
    }
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.f_2;

import java.util.List;

import d.g.a.a.c.c_2;
import d.g.a.a.c.e_2;
import d.g.a.a.c.h_2;
import d.g.a.a.c.i_2;

/**
 * Stand-in for MPAndroidChart's LineChart (no registry serves MPAndroidChart): draws each data
 * set of its data as a line (a horizontal-bezier curve in bezier mode) between the axes' minimum
 * and maximum, with the axes' grid lines and formatted labels (no description or border); "no data"
 * text until data is set.
 */
public class LineChart extends View {
    private final h_2 mXAxis = new h_2();
    private final i_2 mAxisLeft = new i_2();
    /**
     * The right axis and the legend are kept only for their getters, and onDraw never draws them,
     * unlike the library, which draws both when enabled.
     */
    private final i_2 mAxisRight = new i_2();
    private final e_2 mLegend = new e_2();
    private f_2<d.g.a.a.f.b.e_2> mData;
    private String mNoDataText = "No chart data available.";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h_2 getXAxis() { return mXAxis; }
    public i_2 getAxisLeft() { return mAxisLeft; }
    public i_2 getAxisRight() { return mAxisRight; }
    public e_2 getLegend() { return mLegend; }
    public void setDescription(c_2 description) { }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setDrawBorders(boolean on) { }
    /**
     * This setter and the ones below it up to setScaleEnabled are ignored: the stub takes no touch
     * at all, while the library's chart pans and zooms on drag and pinch unless these turn that
     * off.
     */
    public void setTouchEnabled(boolean on) { }
    public void setPinchZoom(boolean on) { }
    public void setDragEnabled(boolean on) { }
    public void setScaleEnabled(boolean on) { }

    public void setData(f_2<d.g.a.a.f.b.e_2> data) {
        mData = data;
        invalidate();
    }

    public f_2<d.g.a.a.f.b.e_2> getData() {
        return mData;
    }

    private static float[] range(d.g.a.a.c.a axis, float dataMin, float dataMax) {
        float min = Float.isNaN(axis.getMin()) ? dataMin : axis.getMin();
        float max = Float.isNaN(axis.getMax()) ? dataMax : axis.getMax();
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * density);
        if (mData == null || mData.getDataSets().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xffcccccc);
            canvas.drawText(mNoDataText, 8 * density, getHeight() / 2f, mPaint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (d.g.a.a.f.b.e_2 set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float[] xr = range(mXAxis, xMin == Float.MAX_VALUE ? 0 : xMin, xMax);
        float[] yr = range(mAxisLeft, yMin == Float.MAX_VALUE ? 0 : yMin, yMax);
        float left = 28 * density, right = getWidth() - 8 * density, top = 8 * density, bottom = getHeight() - 16 * density;
        float w = right - left, h = bottom - top;

        mPaint.setStrokeWidth(1);
        for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
            // Labels are spaced evenly from the range's minimum to its maximum, so 5 labels over
            // 0..8 give 0, 2, 4, 6 and 8; the library instead rounds the step to a tidy interval.
            float v = yr[0] + (yr[1] - yr[0]) * i / Math.max(1, mAxisLeft.getLabelCount() - 1);
            float y = bottom - (v - yr[0]) / (yr[1] - yr[0]) * h;
            if (mAxisLeft.isDrawGrid()) {
                mPaint.setColor(mAxisLeft.getLineColor());
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setColor(mAxisLeft.getTextColor());
            canvas.drawText(mAxisLeft.label(v), 2 * density, y, mPaint);
        }
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float v = xr[0] + (xr[1] - xr[0]) * i / Math.max(1, mXAxis.getLabelCount() - 1);
            float x = left + (v - xr[0]) / (xr[1] - xr[0]) * w;
            if (mXAxis.isDrawGrid()) {
                mPaint.setColor(mXAxis.getLineColor());
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.label(v), x, getHeight() - 2 * density, mPaint);
        }
        if (mXAxis.isDrawAxisLine()) {
            mPaint.setColor(mXAxis.getLineColor());
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        for (d.g.a.a.f.b.e_2 set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - xr[0]) / (xr[1] - xr[0]) * w;
                float y = bottom - (entries.get(i).getY() - yr[0]) / (yr[1] - yr[0]) * h;
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isBezier()) {
                    float mx = (px + x) / 2;
                    path.cubicTo(mx, py, mx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}

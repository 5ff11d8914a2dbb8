package com.github.mikephil.charting.data;

import d.g.a.a.f.b.e_2;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet: m0 colour, t0 line width, u0 circles, v0 mode. */
public class i_2 implements e_2 {
    public enum a {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private int mColor = 0xff8cebff;
    private float mLineWidth = 1;
    private boolean mDrawCircles = true;
    private a mMode = a.LINEAR;

    public i_2(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void m0(int color) { mColor = color; }
    public void t0(float width) { mLineWidth = width; }
    public void u0(boolean on) { mDrawCircles = on; }
    public void v0(a mode) { mMode = mode; }

    @Override
    public List<Entry> getEntries() { return mEntries; }

    @Override
    public int getColor() { return mColor; }

    @Override
    public float getLineWidth() { return mLineWidth; }

    @Override
    public boolean isBezier() { return mMode == a.CUBIC_BEZIER || mMode == a.HORIZONTAL_BEZIER; }

    public boolean isDrawCircles() { return mDrawCircles; }
}

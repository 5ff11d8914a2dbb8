package com.github.mikephil.charting.data;

import d.g.a.a.f.b.e_2;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet: m0 colour, t0 line width, v0 mode; u0 (circles at the points) is not drawn by the stand-in. */
public class i_2 implements e_2 {
    public enum a {
        LINEAR, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> mEntries;
    private int mColor = 0xff8cebff;
    private float mLineWidth = 1;
    private a mMode = a.LINEAR;

    public i_2(List<Entry> entries, String label) {
        mEntries = entries;
    }

    public void m0(int color) { mColor = color; }
    public void t0(float width) { mLineWidth = width; }
    public void u0(boolean on) { }
    public void v0(a mode) { mMode = mode; }

    @Override
    public List<Entry> getEntries() { return mEntries; }

    @Override
    public int getColor() { return mColor; }

    @Override
    public float getLineWidth() { return mLineWidth; }

    @Override
    public boolean isBezier() { return mMode == a.CUBIC_BEZIER || mMode == a.HORIZONTAL_BEZIER; }
}

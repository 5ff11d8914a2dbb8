package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's ChartData: its data sets; s(on) draws the values beside the points. */
public class f_2<T> {
    protected final List<T> mDataSets;
    protected boolean mDrawValues = true;

    @SafeVarargs
    public f_2(T... sets) {
        mDataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public void s(boolean on) {
        mDrawValues = on;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public boolean isDrawValues() {
        return mDrawValues;
    }
}

package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's ChartData: its data sets; s(on), the values beside the points, is not drawn by the stand-in. */
public class f_2<T> {
    protected final List<T> mDataSets;

    @SafeVarargs
    public f_2(T... sets) {
        mDataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public void s(boolean on) {
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}

package com.github.mikephil.charting.data;

import d.g.a.a.f.b.e_2;

/** Stand-in for MPAndroidChart's LineData. */
public class h_2 extends f_2<e_2> {
    public h_2(e_2... sets) {
        super(sets);
    }
}

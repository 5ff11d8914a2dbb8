package d.g.a.a.c;

/** Stand-in for MPAndroidChart's YAxis: h0(color) the zero-line colour. */
public class i_2 extends a {
    private int mZeroLineColor;

    public void h0(int color) { mZeroLineColor = color; }
}

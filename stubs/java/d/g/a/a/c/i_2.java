package d.g.a.a.c;

/** Stand-in for MPAndroidChart's YAxis: h0(color), the zero-line colour, is not drawn by the stand-in. */
public class i_2 extends a {
    public void h0(int color) { }
}

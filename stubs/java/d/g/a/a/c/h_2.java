package d.g.a.a.c;

/** Stand-in for MPAndroidChart's XAxis: V(position) and U(avoid clipping the first and last labels) change nothing, as the stand-in draws the labels below. */
public class h_2 extends a {
    public enum a {
        BOTTOM
    }

    public void V(a position) { }
    public void U(boolean avoid) { }
}

package d.g.a.a.c;

/** Stand-in for MPAndroidChart's XAxis: V(position), U(avoid clipping the first and last labels). */
public class h_2 extends a {
    public enum a {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private a mPosition = a.TOP;
    private boolean mAvoidClipping;

    public void V(a position) { mPosition = position; }
    public void U(boolean avoid) { mAvoidClipping = avoid; }

    public a getPosition() { return mPosition; }
}

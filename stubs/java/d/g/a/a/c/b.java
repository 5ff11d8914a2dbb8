package d.g.a.a.c;

/** Stand-in for MPAndroidChart's ComponentBase (no registry serves MPAndroidChart): g(on) enabled, h(color) text colour. */
public class b {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xff000000;

    public void g(boolean enabled) {
        mEnabled = enabled;
    }

    public void h(int color) {
        mTextColor = color;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public int getTextColor() {
        return mTextColor;
    }
}

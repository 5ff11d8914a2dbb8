package d.g.a.a.c;

/** Stand-in for MPAndroidChart's ComponentBase (no registry serves MPAndroidChart): h(color) text colour; g(on), enabled, changes nothing (the stand-in chart draws its axes and no legend or description). */
public class b {
    protected int mTextColor = 0xff000000;

    public void g(boolean enabled) {
    }

    public void h(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}

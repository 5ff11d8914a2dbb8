package d.g.a.a.c;

/**
 * Stand-in for MPAndroidChart's AxisBase: G/F the minimum and maximum, M(count, force) the label
 * count, J the granularity (labels are spread evenly here), I grid lines on, H axis line on, K the grid/axis line colour,
 * P the label formatter.
 */
public class a extends b {
    protected float mMin = Float.NaN;
    protected float mMax = Float.NaN;
    protected int mLabelCount = 6;
    protected boolean mDrawGrid = true;
    protected boolean mDrawAxisLine = true;
    protected int mLineColor = 0xff808080;
    protected d.g.a.a.d.e_2 mFormatter;

    public void G(float min) { mMin = min; }
    public void F(float max) { mMax = max; }
    public void M(int count, boolean force) { mLabelCount = count; }
    public void J(float granularity) { }
    public void I(boolean on) { mDrawGrid = on; }
    public void H(boolean on) { mDrawAxisLine = on; }
    public void K(int color) { mLineColor = color; }
    public void P(d.g.a.a.d.e_2 formatter) { mFormatter = formatter; }

    public float getMin() { return mMin; }
    public float getMax() { return mMax; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isDrawGrid() { return mDrawGrid; }
    public boolean isDrawAxisLine() { return mDrawAxisLine; }
    public int getLineColor() { return mLineColor; }

    public String label(float value) {
        return mFormatter != null ? mFormatter.getFormattedValue(value) : String.valueOf((int) value);
    }
}

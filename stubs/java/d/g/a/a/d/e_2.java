package d.g.a.a.d;

/** Stand-in for MPAndroidChart's ValueFormatter: the text of an axis label. */
public abstract class e_2 {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

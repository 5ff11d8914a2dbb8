package d.g.a.a.f.b;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Stand-in for MPAndroidChart's ILineDataSet: the entries, colour and line width drawn. */
public interface e_2 {
    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    boolean isBezier();
}

package cn.beldaren.watch.sdk.widget.editText;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a field's length at max, counting an ASCII character as 1 and any other (e.g. Chinese) as
 * 2: max 14 takes 14 letters or 7 Chinese characters. Input past the cap is cut off.
 */
public class EditLengthFilter implements InputFilter {

    private final int mMax;

    public EditLengthFilter(int max) {
        mMax = max;
    }

    private static int weight(char c) {
        return c < 128 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int i = start;
        while (i < end && kept + weight(source.charAt(i)) <= mMax) {
            kept += weight(source.charAt(i));
            i++;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }
}

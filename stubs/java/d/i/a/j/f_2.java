package d.i.a.j;

import android.util.Log;

/**
 * Stand-in for the Xiaomi TSM SDK's log helper (not served by any registry).
 */
public class f_2 {
    private static final String TAG = "TSMClient";

    /** Debug log. */
    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    /** Error log. */
    public static void b(String msg) {
        Log.e(TAG, msg);
    }
}

package d.i.a.j;

import android.util.Log;

/**
 * Stand-in for the Xiaomi account SDK's log helper (not served by any registry): a(msg) logs at
 * debug, b(msg) at error level.
 */
public class f_2 {
    private static final String TAG = "MiAccount";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg) {
        Log.e(TAG, msg);
    }
}

package tsm.sdk.core.util;

import android.util.Log;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the SDK's log.
 */
public class LogUtils {
    private static final String TAG = "TSMSdk";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}

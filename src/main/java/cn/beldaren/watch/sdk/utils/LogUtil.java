/*
 * Wraps android.util.Log at five levels, verbose to error, under the one tag W100; String.valueOf
 * turns a null message into the text null.
 */
package cn.beldaren.watch.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "W100";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

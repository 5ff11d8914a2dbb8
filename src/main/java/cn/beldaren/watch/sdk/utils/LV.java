/*
 * Writes info and error lines to the Android log under the tag W100-BLE.
 */
package cn.beldaren.watch.sdk.utils;

import android.util.Log;

public class LV {
    private static final String TAG = "W100-BLE";

    public static void logText(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Writes debug lines to the Android log under the tag W100-SDK.
 */
package cn.beldaren.watch.sdk.utils;

import android.util.Log;

public class LogSdkUtil {
    private static final String TAG = "W100-SDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

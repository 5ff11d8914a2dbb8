/*
 * Holds a lazily created singleton whose only job is to keep a Context for the static px2dp
 * conversion.
 */
package cn.beldaren.watch.sdk.utils;

import android.content.Context;

public class DisplayUtils {
    private static DisplayUtils mInstance;
    private static Context mContext;

    private DisplayUtils(Context context) {
    };

    public static DisplayUtils getInstance(Context context) {
            if (null == mInstance) {
                    mContext = context;
                    mInstance = new DisplayUtils(context);
            }
            return mInstance;
    }

    /**
     * getInstance must run first, because mContext is set only there. Returns pxValue multiplied
     * by the display density and truncated; for example, 10 at density 2.0 gives 20.
     */
    public static int px2dp(int pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (scale * pxValue);
    }
}

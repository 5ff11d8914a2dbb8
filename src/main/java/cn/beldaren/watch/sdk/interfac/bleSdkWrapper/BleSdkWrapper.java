package cn.beldaren.watch.sdk.interfac.bleSdkWrapper;

import android.content.Context;

/**
 * Watch commands of one watch SDK, made by HuabaoSdkFactory.
 */
public interface BleSdkWrapper {
    void init(Context context);

    void setTime(BleCallback callback);
}

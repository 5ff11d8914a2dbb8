/*
 * Declares a public wake-up action string for use elsewhere; its receive callback does nothing
 * with any broadcast.
 */
package cn.beldaren.watch.sdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DingReceiver extends BroadcastReceiver {
    public static String ACTION_WAKE_UP_NAME = "cn.beldaren.watch.sdk.intent.WAKEUP";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

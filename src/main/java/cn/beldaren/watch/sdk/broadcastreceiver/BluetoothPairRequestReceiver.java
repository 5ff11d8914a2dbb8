/*
 * Answers any broadcast it is registered for: it logs the action, stops further delivery, then
 * opens the SDK's bottom pairing-confirm screen.
 */
package cn.beldaren.watch.sdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Handles Bluetooth pairing requests
 */
public class BluetoothPairRequestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("蓝牙请求配对意图:" + intent.getAction());
        // This keeps lower-priority receivers from getting an ordered broadcast before the SDK's
        // own confirm screen opens.
        abortBroadcast();
        DialogManager.getInstance().startBottomActivityBlePairConfirm(context);
    }
}

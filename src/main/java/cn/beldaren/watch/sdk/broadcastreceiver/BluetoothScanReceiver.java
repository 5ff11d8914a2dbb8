/*
 * Takes the results of a PendingIntent-based BLE scan. On success, each device found is logged and
 * handed to the BTClient singleton. On failure, the error code is posted to the main handler as a
 * connect-fail message.
 */
package cn.beldaren.watch.sdk.broadcastreceiver;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.List;

public class BluetoothScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing error extra reads as -1, and the code treats -1 as a successful scan.
        int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
        intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
        if (errorCode == -1) {
            List<ScanResult> results = (List<ScanResult>) intent
                    .getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            // 扫描结果为空时不处理
            if (results != null) {
                // 遍历扫描到的蓝牙设备
                for (ScanResult result : results) {
                    LogUtil.d("蓝牙Wakeup onScanResult2:" +
                            " name: " + result.getDevice().getName() +
                            ", address: " + result.getDevice().getAddress() +
                            ", rssi: " + result.getRssi() +
                            ", scanRecord: " + result.getScanRecord());
                    LogUtil.d("蓝牙Service|Rssi信号强度足够" + result.getRssi());
                    // Each device in the batch is passed on in list order, so a device listed
                    // twice in one batch reaches onDeviceFounded twice.
                    BTClient.getInstance().onDeviceFounded(result.getDevice());
                }
            }
        } else {
            LogUtil.d("蓝牙扫描失败errorCode:" + errorCode);
            // The error code travels as the message's obj, boxed as an Integer, for the main
            // handler to act on.
            MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT_FAIL, errorCode).sendToTarget();
        }
    }
}

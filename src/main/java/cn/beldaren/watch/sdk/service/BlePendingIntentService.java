/*
 * Runs as a background service that turns Bluetooth LE scan results, delivered as start intents,
 * into device-found calls on BTClient, and keeps a repeating wake-up broadcast going while it
 * lives. On Android O and later it first becomes a foreground service with an empty notification,
 * then starts the wake-up loop. Each loop pass broadcasts to DingReceiver and reposts the same
 * runnable on the shared MainHandler 30 seconds later. onDestroy removes that runnable, which ends
 * the loop.
 */
package cn.beldaren.watch.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.broadcastreceiver.DingReceiver;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;

import java.util.List;

public class BlePendingIntentService extends Service {
    /**
     * One stored Runnable instance is needed because removeCallbacks matches by reference. A fresh
     * method reference on each post would not be removed in onDestroy.
     */
    private final Runnable wakeUpRunnable = this::startWakeUp;
    @Override
    public IBinder onBind(Intent intent) {
        RandomUtils.log("蓝牙唤醒服务 onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "huabao_app";
            String channel_name = "HuaBaoApp";
            NotificationChannel chan = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            Notification notification = new NotificationCompat.Builder(BlePendingIntentService.this, channel_id)
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            // Uses the same notification id 1 and channel id as BleService.
            startForeground(1, notification);
        }
        LogUtil.d("蓝牙扫描服务 onCreate");
        // Starts a loop that reposts itself every 30 seconds; onDestroy removes the posted
        // callback.
        startWakeUp();// 主动唤醒
    }

    @Override
    public void onDestroy() {
        RandomUtils.log("蓝牙唤醒服务 onDestroy");
        // Removing the callback first stops the loop. Without it, MainHandler would keep
        // broadcasting every 30 seconds and would keep this destroyed service reachable through
        // the runnable.
        MainHandler.getInstance().removeCallbacks(wakeUpRunnable);
        super.onDestroy();
        stopForeground(true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            if (null != intent.getAction()) {
                // -1 is the default when the extra is absent, so any other value marks a failed
                // scan delivery.
                final int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
                final int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
                if (errorCode != -1) {
                    LogUtil.d("蓝牙扫描失败errorCode:" + errorCode);
                    // The failure goes to MainHandler as a message, with the error code as its
                    // object, instead of being handled here.
                    MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT_FAIL, errorCode).sendToTarget();
                } else {
                    List<ScanResult> results = (List<android.bluetooth.le.ScanResult>) intent
                            .getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                    // If the extra is missing the list is null and no device is reported.
                    if (null != results) {
                        for (ScanResult result : results) {
                            LogUtil.d("蓝牙Wakeup onScanResult2: name: " + result.getDevice().getName() + ", address: " + result.getDevice().getAddress() + ", rssi: " + result.getRssi() + ", scanRecord: " + result.getScanRecord());
                            LogUtil.d("蓝牙Service|Rssi信号强度足够" + result.getRssi());
                            // Every result in the list is passed on, with no RSSI filter applied
                            // here.
                            BTClient.getInstance().onDeviceFounded(result.getDevice());
                        }
                    }
                }
            } else {
                LogUtil.d("蓝牙数据为空");
            }
        } else {
            LogUtil.d("蓝牙数据为空");
        }
        // START_STICKY asks the system to recreate the service after it is killed. The restart
        // arrives with a null intent and only logs, in the branch above.
        return START_STICKY;
    }

    // region 主动唤醒
    public void startWakeUp() {
        Intent intent = new Intent();
        intent.setAction(DingReceiver.ACTION_WAKE_UP_NAME);
        // Setting an explicit component makes this a targeted broadcast that reaches only that
        // receiver class in that package.
        intent.setComponent(new ComponentName("cn.beldaren.watch.w100", "cn.beldaren.watch.sdk.broadcastreceiver.DingReceiver"));
        sendBroadcast(intent);
        MainHandler.getInstance().postDelayed(wakeUpRunnable, 30 * 1000);// 每隔30秒主动唤醒
    }

    // endregion
}

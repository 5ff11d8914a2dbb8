/*
 * Keeps the app process in the foreground on Android O and later by showing a branded notification
 * for as long as the service lives. On older versions it runs as a plain started service. Start
 * commands are only logged and then handled by the default Service behaviour. When the user
 * removes the app's task, it records an "exceptionExit" flag in shared preferences for other code
 * to read.
 */
package cn.beldaren.watch.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

/**
 * 前台服务
 */
public class BleService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.d("前台服务 onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            String channelId = "huabao_app";
            String channelName = "花豹应用";
            // The channel id matches the one in BlePendingIntentService, so both services post to
            // one channel.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(BleService.this, channelId)
                    .setContentTitle("花豹手表")
                    .setContentText("花豹应用:确保手表的部分功能可用。")
                    .setSmallIcon(R.drawable.notification_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_tittle))
                    .build();
            // Notification id 1 is also used by BlePendingIntentService.
            startForeground(1, notification);
        }
        LogUtil.d("前台服务 onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("前台服务 BleService onDestroy");
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("前台服务 onStartCommand: " + flags);
        // Returns whatever start mode the base Service class chooses, so this override changes
        // nothing except logging.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtil.d("前台服务 BleService onTaskRemoved");
        // 设置为exceptionExit为true
        SharePreferenceUtils.saveBooleanByKey(this, "exceptionExit", true);
    }
}

/*
 * Handles the notification-listener permission and the binding of
 * HuabaoNotificationListenerService. It checks whether this package is an enabled listener, opens
 * the system settings page when it is not, and asks the system to rebind or unbind the service.
 * Rebinding and unbinding happen only on API 24 and above.
 */
package cn.beldaren.watch.sdk.manager.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 消息通知监听服务的管理
 */
public class NotificationHuabaoManager implements INotificationManager {
    private static NotificationHuabaoManager instance;

    private NotificationHuabaoManager() {
    }

    /**
     * Uses double-checked lazy creation, so every caller shares one instance.
     */
    public static NotificationHuabaoManager getInstance() {
        if (instance == null) {
            synchronized (NotificationHuabaoManager.class) {
                if (instance == null) {
                    instance = new NotificationHuabaoManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void openNotificationListenSettings(Context context) {
        // Returns without doing anything when access is already granted, so the settings page only
        // opens when it is needed.
        if (isNotificationListenerEnabled(context)) return;
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // NEW_TASK lets the page start from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isNotificationListenerEnabled(Context context) {
        // Access counts as granted only when this app's package is in the system's list of enabled
        // listener packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public void cancelNotification(NotificationListenerService notificationListenerService, StatusBarNotification statusBarNotification) {
        // Cancels by the notification key, which identifies the posted notification to the system.
        notificationListenerService.cancelNotification(statusBarNotification.getKey());
    }

    @Override
    public void requestRebindNotificationService(Context context) {
        // requestRebind and requestUnbind exist only from API 24, so older devices skip both
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.d("请求重新绑定消息通知服务");
            NotificationListenerService.requestRebind(new ComponentName(context, HuabaoNotificationListenerService.class));
        }
    }

    public void requestStopNotificationService(Context context) {
        // The reference is null while the listener is not connected; in that case, and below API
        // 24, nothing happens.
        HuabaoNotificationListenerService service = HuabaoNotificationListenerService.getService();
        if (service != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.d("请求停止消息通知服务");
            service.requestUnbind();
        }
    }
}

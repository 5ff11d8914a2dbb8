/*
 * Defines notification-listener access: opening its settings, checking whether it is enabled,
 * cancelling a posted notification, and asking for the listener service to be rebound.
 */
package cn.beldaren.watch.sdk.manager.notification;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public interface INotificationManager {
    void openNotificationListenSettings(Context context);
    boolean isNotificationListenerEnabled(Context context);
    /**
     * Cancelling needs the live listener service instance, since the StatusBarNotification is
     * removed through that service.
     */
    void cancelNotification(NotificationListenerService notificationListenerService, StatusBarNotification statusBarNotification);
    void requestRebindNotificationService(Context context);
}

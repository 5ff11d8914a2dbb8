/*
 * Forwards phone notifications to the watch when the system calls this listener, checking per-app
 * switches in NotificationDbManager first. The service also keeps a static reference to itself
 * while it is connected, so NotificationHuabaoManager can ask it to unbind.
 */
package cn.beldaren.watch.sdk.manager.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.AppSystemNotification;

/**
 * 监听手机通知, 把打开了的app的通知转发到手表
 */
public class HuabaoNotificationListenerService extends NotificationListenerService {
    /**
     * Set in onListenerConnected and cleared in onListenerDisconnected, so it is null whenever the
     * system has not bound the listener.
     */
    private static HuabaoNotificationListenerService sService;

    static HuabaoNotificationListenerService getService() {
        return sService;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        sService = this;
        LogUtil.d("消息通知服务已连接");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        sService = null;
        LogUtil.d("消息通知服务已断开");
    }

    /**
     * Maps two specific package names to short tags; every other package name is returned as it
     * is.
     */
    private static String appTag(String packageName) {
        if ("com.tencent.mm".equals(packageName)) return "weixin";
        if ("com.tencent.mobileqq".equals(packageName)) return "qq";
        return packageName;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        NotificationDbManager dbManager = NotificationDbManager.getInstance(this);
        // Skips this app's own notifications and any app that isAppNotificationOn rejects. That
        // check also fails when the master switch is off.
        if (packageName.equals(getPackageName()) || !dbManager.isAppNotificationOn(packageName)) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        AppSystemNotification notification = new AppSystemNotification();
        notification.title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        // When the hide-content switch is on, only the title goes to the watch and the body is
        // sent as an empty string.
        notification.content = dbManager.queryCheckStateLightDb(Constant.NOTIFICATION_HIDE_CONTENT_KEY)
                ? "" : String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        notification.package_name = packageName;
        // Converts the post time from milliseconds to whole seconds by truncating, so 5,500 ms
        // becomes 5.
        notification.start_time_s = (int) (sbn.getPostTime() / 1000);
        LogUtil.d("转发通知到手表:" + packageName + " " + notification.title);
        MessageManager manager = MessageManager.getInstance();
        manager.sendMessage(manager.makeMessageToSend(notification, appTag(packageName)));
    }
}

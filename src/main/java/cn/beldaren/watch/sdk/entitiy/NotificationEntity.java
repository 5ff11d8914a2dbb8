/*
 * Pairs a StatusBarNotification with a NotificationListenerService.RankingMap, the two values
 * Android's notification listener callbacks supply together.
 */
package cn.beldaren.watch.sdk.entitiy;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * 通知实体类
 */
public class NotificationEntity {
    /**
     * Stores the caller's reference, not a copy.
     */
    private StatusBarNotification sbn;
    /**
     * Kept with the notification it arrived with, so rank lookups for that notification's key can
     * be made later from this pair.
     */
    private NotificationListenerService.RankingMap rankingMap;

    public NotificationEntity(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap) {
        this.sbn = sbn;
        this.rankingMap = rankingMap;
    }

    public NotificationListenerService.RankingMap getRankingMap() {
        return rankingMap;
    }

    public StatusBarNotification getSbn() {
        return sbn;
    }

    public void setRankingMap(NotificationListenerService.RankingMap rankingMap) {
        this.rankingMap = rankingMap;
    }

    public void setSbn(StatusBarNotification sbn) {
        this.sbn = sbn;
    }
}

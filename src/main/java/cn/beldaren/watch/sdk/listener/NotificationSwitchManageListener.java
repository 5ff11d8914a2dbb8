package cn.beldaren.watch.sdk.listener;

import android.content.Context;
import android.widget.CompoundButton;

import cn.beldaren.watch.sdk.adapter.NotificationManageListAdapter;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;

/**
 * 消息通知管理开关监听
 */

public class NotificationSwitchManageListener implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private NotificationAppListEntity mNotificationAppListEntity;
    private NotificationManageListAdapter mNotificationManageListAdapter;

    /**
     * The entity and adapter are kept by reference; no copy is made.
     */
    public NotificationSwitchManageListener(Context context, NotificationAppListEntity notificationAppListEntity, NotificationManageListAdapter notificationManageListAdapter) {
        mContext = context;
        mNotificationAppListEntity = notificationAppListEntity;
        mNotificationManageListAdapter = notificationManageListAdapter;
    }

    /**
     * The body is empty, so toggling the switch changes neither the entity nor the adapter.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}

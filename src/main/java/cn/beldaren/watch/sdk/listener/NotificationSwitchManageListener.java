/*
 * Reacts to notification switches by the switch's view id and stores states through
 * NotificationDbManager. The master switch is stored under NOTIFICATION_MANAGE_KEY and the
 * hide-content switch under NOTIFICATION_HIDE_CONTENT_KEY. Any other switch is treated as the
 * per-app switch of the single entity this listener was built for, and the change is pushed to the
 * adapter.
 */
package cn.beldaren.watch.sdk.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.NotificationManageListAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;

/**
 * 消息通知管理开关监听
 */

public class NotificationSwitchManageListener implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private NotificationAppListEntity mNotificationAppListEntity;
    private NotificationManageListAdapter mNotificationManageListAdapter;

    public NotificationSwitchManageListener(Context context, NotificationAppListEntity notificationAppListEntity, NotificationManageListAdapter notificationManageListAdapter) {
        mContext = context;
        mNotificationAppListEntity = notificationAppListEntity;
        mNotificationManageListAdapter = notificationManageListAdapter;
    }

    /**
     * Master switch: on is saved at once, off is asked first (the screen's onActivityResult saves it);
     * hide-content switch: saved; an app's switch: saved through the adapter when it really changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The manager is fetched again on each change, using the context stored at construction.
        NotificationDbManager dbManager = NotificationDbManager.getInstance(mContext);
        if (compoundButton.getId() == R.id.switch_notification_manage) {
            // The on state is written to storage before the adapter switches every app on.
            if (b) {
                dbManager.saveCheckStateLightDb(Constant.NOTIFICATION_MANAGE_KEY, true);
                mNotificationManageListAdapter.changeAllAppNotification(true);
            } else if (dbManager.queryCheckStateLightDb(Constant.NOTIFICATION_MANAGE_KEY)) {
                Intent intent = new Intent(mContext, BottomActivity.class);
                // The dialog type is also used as the request code, so the screen's
                // onActivityResult can match on DIALOG_TYPE_NOTIFICATION_SWITCH_OFF. The context
                // must be an Activity for the cast that follows.
                intent.putExtra("type", BottomActivity.DIALOG_TYPE_NOTIFICATION_SWITCH_OFF);
                ((Activity) mContext).startActivityForResult(intent, BottomActivity.DIALOG_TYPE_NOTIFICATION_SWITCH_OFF);
            }
        } else if (compoundButton.getId() == R.id.switch_hide_notification_content) {
            // The hide-content state is saved exactly as the switch reports it, with no
            // confirmation in either direction.
            dbManager.saveCheckStateLightDb(Constant.NOTIFICATION_HIDE_CONTENT_KEY, b);
        } else if (mNotificationAppListEntity.isChecked() != b) {
            // The entity is changed before updateItem so that the adapter receives the new checked
            // value.
            mNotificationAppListEntity.setChecked(b);
            mNotificationManageListAdapter.updateItem(mNotificationAppListEntity);
        }
    }
}

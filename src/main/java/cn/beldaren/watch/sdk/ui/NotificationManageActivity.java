/*
 * Settings screen for watch notifications: a per-app list loaded from NotificationDbManager plus a
 * master switch and a hide-content switch, whose saved states live under "notificationManageKey"
 * and "notificationHideContentKey". The notification store is initialised in onCreate before
 * anything reads it, and the list adapter is shared with both switch listeners. A broadcast
 * receiver registered in onCreate and removed in onDestroy refreshes the list, and a
 * BottomActivity result decides whether turning the master switch off is kept.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.NotificationManageListAdapter;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.listener.NotificationSwitchManageListener;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;
import cn.beldaren.watch.sdk.widget.scrollListView.ScrollListView;

public class NotificationManageActivity extends Activity implements View.OnClickListener {
    private ImageButton btnAppNotificationListBack;
    private TextView mTvNotificationManage;
    private TextView mTvHideNotificationManage;
    private ScrollListView mAppNotificationManageList;
    private Switch mSwitchNotificationManage;
    private Switch mSwitchNotificationHideContent;
    private NotificationManageListAdapter mNotificationManageListAdapter;
    private UpdateNotificationUIBroadcastReceiver updateNotificationUIBroadcastReceiver;

    private void initData() {
        // The adapter is built from every stored notification record and is also handed to both
        // switch listeners so they can change the list.
        mNotificationManageListAdapter = new NotificationManageListAdapter(NotificationManageActivity.this, NotificationDbManager.getInstance(NotificationManageActivity.this).getAllNotification());
        btnAppNotificationListBack.setOnClickListener(this);
        mAppNotificationManageList.setAdapter(mNotificationManageListAdapter);

        // Each listener gets an entity named by the switch's label text; it is attached before
        // setChecked, so restoring a saved state that differs from the switch's current one runs
        // the listener as well.
        mSwitchNotificationManage.setOnCheckedChangeListener(new NotificationSwitchManageListener(NotificationManageActivity.this, new NotificationAppListEntity(mTvNotificationManage.getText().toString()), mNotificationManageListAdapter));
        boolean notificationCheckBoxState = NotificationDbManager.getInstance(NotificationManageActivity.this).queryCheckStateLightDb("notificationManageKey");
        mSwitchNotificationManage.setChecked(notificationCheckBoxState);

        // Same pattern for hiding notification content, with its own saved key.
        mSwitchNotificationHideContent.setOnCheckedChangeListener(new NotificationSwitchManageListener(NotificationManageActivity.this, new NotificationAppListEntity(mTvHideNotificationManage.getText().toString()), mNotificationManageListAdapter));
        boolean notificationHideContentState = NotificationDbManager.getInstance(NotificationManageActivity.this).queryCheckStateLightDb("notificationHideContentKey");
        mSwitchNotificationHideContent.setChecked(notificationHideContentState);

        // With the master switch off, every app entry in the list is also shown as off.
        if (!notificationCheckBoxState) {
            mNotificationManageListAdapter.changeAllAppNotification(false);
        }
    }

    private void registerUiUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one used by whatever sends the refresh broadcast.
        intentFilter.addAction("cn.beldaren.watch.w100.ui.NotificationManageActivity.UpdateNotificationUIBroadcastReceiver");
        updateNotificationUIBroadcastReceiver = new UpdateNotificationUIBroadcastReceiver();
        // Registered once in onCreate and paired with the unregister in onDestroy.
        registerReceiver(updateNotificationUIBroadcastReceiver, intentFilter);
    }

    private void setView() {
        mTvNotificationManage = findViewById(R.id.tv_notification_manage);
        mTvHideNotificationManage = findViewById(R.id.tv_hide_notification_content);
        mAppNotificationManageList = findViewById(R.id.list_app_notification_manage);
        btnAppNotificationListBack = findViewById(R.id.btn_app_notification_list_back);
        mSwitchNotificationManage = findViewById(R.id.switch_notification_manage);
        mSwitchNotificationHideContent = findViewById(R.id.switch_hide_notification_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success code from BottomActivity confirms the switch-off: the saved master
        // state becomes false and every app is turned off. Any other result, including a cancel,
        // puts the master switch back on, which again runs its listener if the state changes.
        if (resultCode == BottomActivity.RESULT_CODE_SUCCESS) {
            NotificationDbManager.getInstance(NotificationManageActivity.this).saveCheckStateLightDb("notificationManageKey", false);
            mNotificationManageListAdapter.changeAllAppNotification(false);
        } else {
            mSwitchNotificationManage.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_manage);
        // Must precede initData, which queries this store for the list and both saved switch
        // states.
        NotificationDbManager.getInstance(NotificationManageActivity.this).initNotificationDb();
        setView();
        initData();
        registerUiUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("NotificationManageActivity unRegister ui receiver");
        this.unregisterReceiver(updateNotificationUIBroadcastReceiver);
    }

    public class UpdateNotificationUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topActivityClassName = null;
            // The foreground check only picks the log text; the list is refreshed either way.
            if (W100Utils.isForeground(NotificationManageActivity.this)) {
                topActivityClassName = "NotificationManageActivity is at the top";
            } else {
                topActivityClassName = "NotificationManageActivity is not at the top";
            }
            LogUtil.d(topActivityClassName);
            mNotificationManageListAdapter.refresh();
        }
    }
}

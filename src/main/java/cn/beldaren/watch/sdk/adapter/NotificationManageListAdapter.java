/*
 * Lists apps with a switch that controls each app's notifications, backed by
 * NotificationAppListEntity objects and NotificationDbManager. Each bind attaches a fresh
 * NotificationSwitchManageListener that receives the row's entity and this adapter, and updateItem
 * writes one entity to the database and mirrors its checked state into the list.
 * changeAllAppNotification changes the in-memory list at once and defers the database write by a
 * second through a Handler, while refresh replaces the list with a new read from the database.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.listener.NotificationSwitchManageListener;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

import common.json.format.util.JsonFormat;

@SuppressWarnings("unchecked")
public class NotificationManageListAdapter extends BaseAdapter implements INotificationManageListAdapter {
    private Context mContext;
    private ArrayList<NotificationAppListEntity> mAppListEntities;
    /**
     * Holds the last value passed to changeAllAppNotification; the delayed write reads it when it
     * runs, not when it was scheduled.
     */
    private boolean changeAllCheck;
    private Handler handler;


    public NotificationManageListAdapter(Context context, ArrayList<NotificationAppListEntity> mFunctionEntities) {
        this.mContext = context;
        this.mAppListEntities = mFunctionEntities;
        // The no-argument Handler binds to the constructing thread's Looper, so the adapter must
        // be built on a thread that has one, and the delayed runnable runs on that thread.
        handler = new Handler();
    }


    @Override
    public void changeAllAppNotification(boolean isChecked) {
        changeAllCheck = isChecked;
        for (NotificationAppListEntity entity : mAppListEntities) {
            entity.setEnabled(isChecked);
        }
        LogUtil.d(JsonFormat.toJsonString(mAppListEntities));
        notifyDataSetChanged();
        // Removing the callback before posting collapses repeated calls, so only one database
        // update runs, using the final list and flag. Example: calls at 0 ms and at 400 ms produce
        // a single write at about 1400 ms.
        handler.removeCallbacks(updateRunable);
        handler.postDelayed(updateRunable, 1000);
    }


    Runnable updateRunable = new Runnable() {
        @Override
        public void run() {
            // The database write runs on a new thread so it does not block the Handler's thread;
            // each run starts its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("gary updateRunnable");
                    // The list passed here is the adapter's current list, which is the database
                    // copy if refresh ran before the timer fired.
                    NotificationDbManager.getInstance(mContext).updateNotifications(mAppListEntities, changeAllCheck);
                }
            }).start();
        }
    };


    @Override
    public int getCount() {
        return mAppListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_notification_manage_item, parent, false);
            viewHolder.tvAppName = convertView.findViewById(R.id.tv_notification_app_name);
            viewHolder.switchAppNotification = convertView.findViewById(R.id.switch_app_notification);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row index is stored in the entity every time the row is drawn, so the entity's
        // position follows the list order as last displayed.
        mAppListEntities.get(position).setPosition(position);
        // A new listener replaces the old one on every bind, before setChecked, so a recycled
        // switch reports only to this row's entity. The setChecked on the next line can itself
        // fire this new listener when the restored state differs from the view's.
        viewHolder.switchAppNotification.setOnCheckedChangeListener(new NotificationSwitchManageListener(mContext, mAppListEntities.get(position), this));
        viewHolder.switchAppNotification.setChecked(mAppListEntities.get(position).isChecked());
        // The enabled flag gates both the switch and the app name, so after
        // changeAllAppNotification(false) every row is shown disabled.
        viewHolder.switchAppNotification.setEnabled(mAppListEntities.get(position).isEnabled());
        viewHolder.tvAppName.setText(mAppListEntities.get(position).getAppName());
        viewHolder.tvAppName.setEnabled(mAppListEntities.get(position).isEnabled());
        return convertView;
    }

    @Override
    public void refresh() {
        // Replaces the list reference with what the database returns; from then on the adapter no
        // longer shares the list given to its constructor.
        mAppListEntities = NotificationDbManager.getInstance(mContext).getAllNotification();
        notifyDataSetChanged();
    }

    public void updateItem(NotificationAppListEntity entity) {
        // The database is written first. Then every list entity with a matching package name takes
        // the checked value, so entries sharing a package stay in step before the redraw.
        NotificationDbManager.getInstance(mContext).updateNotification(entity);
        for (NotificationAppListEntity appListEntity : mAppListEntities) {
            if (appListEntity.getAppPackageName().equals(entity.getAppPackageName())) {
                appListEntity.setChecked(entity.isChecked());
            }
        }
        notifyDataSetChanged();

    }

    private class ViewHolder {
        private TextView tvAppName;
        private Switch switchAppNotification;
    }


}

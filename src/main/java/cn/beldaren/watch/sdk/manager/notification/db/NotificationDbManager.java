/*
 * Stores the notification-forwarding settings in two places. A SQLite table holds one row per
 * launchable app (package_name as primary key, app_name, checked for the per-app switch, enabled
 * for following the master switch). SharedPreferences hold the global switches, such as master,
 * hide-content and init-finished. isAppNotificationOn combines both, and the listener service
 * calls it for each posted notification. The table methods are synchronized on the one shared
 * instance, so writes from the UI and reads from the listener do not interleave.
 */
package cn.beldaren.watch.sdk.manager.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知app列表(数据库)和开关(轻量存储)
 */
public class NotificationDbManager {
    private static final String TABLE = "notification_app";
    private static NotificationDbManager instance;
    private Context mContext;
    private NotificationDbHelper mDbHelper;

    private NotificationDbManager(Context context) {
        mContext = context.getApplicationContext();
        mDbHelper = new NotificationDbHelper(mContext);
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static NotificationDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationDbManager.class) {
                if (instance == null) {
                    instance = new NotificationDbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 把手机上可启动的app加入列表, 已有的保持原状态
     */
    public synchronized void initNotificationDb() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = mContext.getPackageManager();
        boolean manageOn = queryCheckStateLightDb(Constant.NOTIFICATION_MANAGE_KEY);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(mContext.getPackageName())) continue;
            ContentValues values = new ContentValues();
            values.put("package_name", packageName);
            values.put("app_name", String.valueOf(info.loadLabel(pm)));
            values.put("checked", 1);
            values.put("enabled", manageOn ? 1 : 0);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        // Sets the init-finished flag after the loop, so it records that the list was built at
        // least once.
        saveCheckStateLightDb(Constant.NOTIFICATION_INIT_FINISH_KEY, true);
        LogUtil.d("消息通知->初始化app列表完成");
    }

    public synchronized ArrayList<NotificationAppListEntity> getAllNotification() {
        ArrayList<NotificationAppListEntity> list = new ArrayList<>();
        // Passing null columns returns every column in table order: package_name 0, app_name 1,
        // checked 2, enabled 3. The rows are sorted by app_name. The constructor below receives
        // app_name before package_name.
        Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "app_name");
        while (cursor.moveToNext()) {
            list.add(new NotificationAppListEntity(cursor.getString(1), cursor.getString(0),
                    cursor.getInt(2) == 1, cursor.getInt(3) == 1));
        }
        cursor.close();
        return list;
    }

    /**
     * 单个app开关
     */
    public synchronized void updateNotification(NotificationAppListEntity entity) {
        ContentValues values = new ContentValues();
        values.put("checked", entity.isChecked() ? 1 : 0);
        // Changes only checked for this one package; enabled stays as it is. An unknown package
        // updates zero rows.
        mDbHelper.getWritableDatabase().update(TABLE, values, "package_name = ?", new String[]{entity.getAppPackageName()});
    }

    /**
     * 保存列表中每个app的开关, enabled 随总开关
     */
    public synchronized void updateNotifications(List<NotificationAppListEntity> entities, boolean enabled) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // All rows are written in one transaction. If any update throws, setTransactionSuccessful
        // is never reached and endTransaction in finally rolls back the whole batch.
        db.beginTransaction();
        try {
            for (NotificationAppListEntity entity : entities) {
                ContentValues values = new ContentValues();
                values.put("checked", entity.isChecked() ? 1 : 0);
                values.put("enabled", enabled ? 1 : 0);
                db.update(TABLE, values, "package_name = ?", new String[]{entity.getAppPackageName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 总开关改变时所有app跟随, 并通知列表页面刷新
     */
    public synchronized void updateAllNotifications(boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled ? 1 : 0);
        // A null where clause updates every row. The broadcast then tells the list page to reload
        // the changed values.
        mDbHelper.getWritableDatabase().update(TABLE, values, null, null);
        mContext.sendBroadcast(new Intent(Constant.ACTION_UPDATE_NOTIFICATION_LIST_PAGE));
    }

    /**
     * 总开关打开且该app打开时才转发
     */
    public synchronized boolean isAppNotificationOn(String packageName) {
        // The master switch is checked first. A package passes only when it has a row with both
        // checked=1 and enabled=1, so an app that is not in the table is never forwarded.
        if (!queryCheckStateLightDb(Constant.NOTIFICATION_MANAGE_KEY)) return false;
        Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE, null,
                "package_name = ? and checked = 1 and enabled = 1", new String[]{packageName}, null, null, null);
        boolean on = cursor.moveToFirst();
        cursor.close();
        return on;
    }

    public boolean queryCheckStateLightDb(String key) {
        // A key that was never saved reads as false.
        return getLightDb().getBoolean(key, false);
    }

    public void saveCheckStateLightDb(String key, boolean checked) {
        LogUtil.d("消息通知->保存开关 " + key + ":" + checked);
        // commit writes synchronously, so the value is stored before this method returns.
        getLightDb().edit().putBoolean(key, checked).commit();
    }

    private SharedPreferences getLightDb() {
        return mContext.getSharedPreferences(Constant.NOTIFICATION_LIGHT_DB_NAME, Context.MODE_PRIVATE);
    }

    private static class NotificationDbHelper extends SQLiteOpenHelper {
        NotificationDbHelper(Context context) {
            // Schema version 1. onUpgrade does nothing, so a future schema change would need code
            // there.
            super(context, "notification.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + " (package_name text primary key, app_name text, checked integer, enabled integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

/*
 * Turns a route name from Dart into a native activity start. The route name selects a class from a
 * fixed table, Serializable params are copied into the intent, and the activity is started. For
 * outdoorRunning the intent also needs a sport record read from the database by timeStamp. Without
 * such a record, nothing is started.
 */
package com.beldaren.watch.w100;

import android.app.Activity;
import android.content.Intent;

import cn.beldaren.watch.sdk.database.sportrecord.DatabaseSportRecordHandler;
import cn.beldaren.watch.sdk.database.sportrecord.SportRecordEntity;
import cn.beldaren.watch.sdk.sport.ui.OutdoorRunningActivity;
import cn.beldaren.watch.sdk.sport.ui.SportPlanActivity;
import cn.beldaren.watch.sdk.ui.NotificationManageActivity;
import cn.beldaren.watch.sdk.ui.UserDeviceManageActivity;
import cn.beldaren.watch.sdk.ui.WebViewActivity;
import cn.beldaren.watch.sdk.ui.agenda.AgendaManagerActivity;
import cn.beldaren.watch.sdk.ui.cardnfc.CardChooseTypeActivity;
import cn.beldaren.watch.sdk.ui.clock.ClockManageActivity;
import cn.beldaren.watch.sdk.ui.sport.YueDongConfirmActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the native screen a Dart route names; the route's params become the intent's extras.
 * "outdoorRunning" shows the stored sport record its "timeStamp" param names.
 */
public class PageRouter {

    /**
     * Filled once in the static block below. reminderManage and agendaManage point at two
     * different classes that share the name AgendaManagerActivity.
     */
    private static final Map<String, Class<? extends Activity>> mRoutes = new HashMap<>();

    static {
        mRoutes.put("notificationManage", NotificationManageActivity.class);
        mRoutes.put("clockManage", ClockManageActivity.class);
        mRoutes.put("reminderManage", AgendaManagerActivity.class);
        mRoutes.put("agendaManage", cn.beldaren.watch.sdk.calendar.ui.AgendaManagerActivity.class);
        mRoutes.put("deviceManage", UserDeviceManageActivity.class);
        mRoutes.put("sportPlan", SportPlanActivity.class);
        mRoutes.put("yueDong", YueDongConfirmActivity.class);
        mRoutes.put("cardBag", CardChooseTypeActivity.class);
        mRoutes.put("webView", WebViewActivity.class);
        mRoutes.put("outdoorRunning", OutdoorRunningActivity.class);
    }

    public static void openPageByUrl(Activity activity, String url, Map<String, Object> params) {
        Class<? extends Activity> page = mRoutes.get(url);
        LogUtil.d("PageRouter 打开原生页面:" + url + " -> " + page);
        // The log runs before this check, so an unknown route still logs, with page as null.
        if (activity == null || page == null) {
            return;
        }
        Intent intent = new Intent(activity, page);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values that are not Serializable are dropped without notice. A null value also
                // fails instanceof and is skipped.
                if (entry.getValue() instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        if (page == OutdoorRunningActivity.class) {
            // The params name the sport record by its "timeStamp"; the screen shows the stored record.
            DatabaseSportRecordHandler records = new DatabaseSportRecordHandler(activity);
            // The database is created and opened for this single query, then closed before the
            // result is checked.
            records.createDatabase();
            records.open();
            // timeStamp must be a Number; an Integer or a Long both reach query through longValue.
            // A missing value or a String value gives a null record.
            SportRecordEntity record = params == null || !(params.get("timeStamp") instanceof Number) ? null
                    : records.query(((Number) params.get("timeStamp")).longValue());
            records.close();
            if (record == null) {
                LogUtil.d("PageRouter 没有这条运动记录:" + params);
                return;
            }
            // The record is added as an extra alongside the copied params.
            intent.putExtra("sportRecordObject", record);
        }
        activity.startActivity(intent);
    }
}

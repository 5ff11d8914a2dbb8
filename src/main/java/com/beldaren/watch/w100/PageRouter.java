package com.beldaren.watch.w100;

import android.app.Activity;
import android.content.Intent;

import cn.beldaren.watch.sdk.utils.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the native screen a Dart route names; the route's params become the intent's extras.
 */
public class PageRouter {

    private static final Map<String, String> mRoutes = new HashMap<>();

    static {
        mRoutes.put("notificationManage", "cn.beldaren.watch.sdk.ui.NotificationManageActivity");
        mRoutes.put("clockManage", "cn.beldaren.watch.sdk.ui.clock.ClockManageActivity");
        mRoutes.put("reminderManage", "cn.beldaren.watch.sdk.ui.agenda.AgendaManagerActivity");
        mRoutes.put("agendaManage", "cn.beldaren.watch.sdk.calendar.ui.AgendaManagerActivity");
        mRoutes.put("deviceManage", "cn.beldaren.watch.sdk.ui.UserDeviceManageActivity");
        mRoutes.put("sportPlan", "cn.beldaren.watch.sdk.sport.ui.SportPlanActivity");
        mRoutes.put("yueDong", "cn.beldaren.watch.sdk.ui.sport.YueDongConfirmActivity");
        mRoutes.put("cardBag", "cn.beldaren.watch.sdk.ui.cardnfc.CardChooseTypeActivity");
        mRoutes.put("webView", "cn.beldaren.watch.sdk.ui.WebViewActivity");
    }

    public static void openPageByUrl(Activity activity, String url, Map<String, Object> params) {
        String className = mRoutes.get(url);
        LogUtil.d("PageRouter 打开原生页面:" + url + " -> " + className);
        if (activity == null || className == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, className);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        activity.startActivity(intent);
    }
}

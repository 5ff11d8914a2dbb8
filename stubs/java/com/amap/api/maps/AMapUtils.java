/*
 * Opens the installed Amap app's drive-route plan for a start and end point, and throws
 * AMapException when that app is missing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.RouteParaOption;

/**
 * Stand-in for the Amap map SDK's AMapUtils: f(option, ctx) (openAMapDrivingRoute) hands the
 * route to the Amap app with its route-plan URI; without that app installed it throws.
 */
public class AMapUtils {
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void f(RouteParaOption option, Context context) throws AMapException {
        try {
            context.getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AMapException("高德地图未安装");
        }
        Uri uri = new Uri.Builder().scheme("amapuri").authority("route").path("/plan/")
                .appendQueryParameter("sname", option.getStartName())
                .appendQueryParameter("slat", String.valueOf(option.getStartPoint().s))
                .appendQueryParameter("slon", String.valueOf(option.getStartPoint().A0))
                .appendQueryParameter("dname", option.getEndName())
                .appendQueryParameter("dlat", String.valueOf(option.getEndPoint().s))
                .appendQueryParameter("dlon", String.valueOf(option.getEndPoint().A0))
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(AMAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

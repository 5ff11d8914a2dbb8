/*
 * Reads this app's PackageInfo, which holds its installed version.
 */
package cn.beldaren.watch.sdk.manager.update.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * The installed app's version (PackageInfo of this package).
 */
public class GetLocalVerson {

    public static PackageInfo getVerson(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("GetLocalVerson:" + e.getMessage());
            // On failure it returns an empty PackageInfo rather than null. Its versionName is then
            // null and versionCode is 0.
            return new PackageInfo();
        }
    }
}

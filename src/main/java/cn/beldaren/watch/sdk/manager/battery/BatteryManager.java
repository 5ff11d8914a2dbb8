/*
 * Singleton that sends the user to a battery-optimization whitelist screen and watches for the
 * result. enterWhiteListSetting asks isInBatteryOptimization whether a prompt is needed, opens the
 * screen built by getSettingIntent, then polls the same check on a Timer and brings MainActivity
 * back once it passes. Separate helpers open known vendor screens or the app's details page
 * directly.
 */
package cn.beldaren.watch.sdk.manager.battery;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BatteryManager {

    private static BatteryManager instance;

    private BatteryManager() {
    }

    public static BatteryManager getInstance() {
        if (instance == null) {
            synchronized (BatteryManager.class) {
                if (instance == null) {
                    instance = new BatteryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Current polling timer, kept so a repeated enterWhiteListSetting call cancels the previous
     * poll before starting a new one.
     */
    private Timer mTimer = null;

    /**
     * Wall-clock time the current poll began, compared against TIME_DURATION.
     */
    long startStamp = 0;
    /**
     * 2 * 60 * 1000 = 120,000 ms; with the 500 ms period this allows roughly 240 checks.
     */
    private static final long  TIME_DURATION = 2 * 60 * 1000;

    private Intent getSettingIntent(Context context) {
        Intent intent = null;
        ComponentName comp = null;
        String brand = android.os.Build.BRAND;//手机厂商
        LogUtil.d("brand===========================" + brand);
        // Brand is lowercased so "Xiaomi" and "xiaomi" both pick the MIUI power-keeper screen; any
        // other brand leaves comp null.
        switch (brand.toLowerCase()) {
            case "xiaomi":
                comp = new ComponentName("com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
                break;
        }
        intent = new Intent();
        // NEW_TASK lets the intent be started from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getResources().getString(R.string.app_name));
        // Without a vendor component, the generic system request to ignore battery optimizations
        // is used, addressed to this package through a "package:" URI.
        if (comp != null) {
            intent.setComponent(comp);
        } else {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        return intent;
    }

    public void enterWhiteListSetting(final Context context) {
        // Returns at once when the check reports no prompt is needed, which includes every
        // non-Xiaomi device.
        if (isInBatteryOptimization(context)) return;
        try {
            context.startActivity(getSettingIntent(context));
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            startStamp = System.currentTimeMillis();
            // First check runs 1,000 ms after scheduling, then every 500 ms; the task cancels
            // itself on success or once 120,000 ms have passed since startStamp.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isInBatteryOptimization(context)) {
                        mTimer.cancel();
                        Intent intent = new Intent(context, MainActivity.class);
                        // Brings MainActivity forward, clearing any activities above an existing
                        // instance in its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                    long endStamp = System.currentTimeMillis();
                    if (endStamp - startStamp >= TIME_DURATION) {
                        mTimer.cancel();
                    }
                }
            }, 1000, 500);
        } catch (Exception e) {
            // If starting the screen or scheduling the poll throws, the general Settings screen
            // opens instead and no poll is started.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * 华为机型
     */
    public void ignoreBatteryOptimizationHuawei(Context context) {
        Intent intent = new Intent("cn.beldaren.watch.sdk");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");//华为厂商
        intent.setComponent(comp);
        // Resolving the explicit component first means the screen starts only on devices that have
        // it, so its absence raises nothing.
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {//说明系统中存在这个activity
            context.startActivity(intent);
        }
    }

    /**
     * 小米机型
     */
    public void ignoreBatteryOptimizationXiaoMi(Context context) {
        // Same resolve-then-start pattern as the Huawei helper, also passing the package name and
        // label extras that getSettingIntent sets.
        Intent localIntent = new Intent("cn.beldaren.watch.sdk");
        ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        localIntent.setComponent(componentName);
        localIntent.putExtra("package_name", context.getPackageName());
        localIntent.putExtra("package_label", context.getResources().getString(R.string.app_name));
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {//说明系统中存在这个activity
            context.startActivity(localIntent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isInBatteryOptimization(Context context) {
        // Non-Xiaomi brands return true here, meaning no prompt is needed, without consulting
        // PowerManager; for Xiaomi a null context yields false.
        if (android.os.Build.BRAND.toLowerCase().equals("xiaomi")) {
        } else {
            LogUtil.d("非小米手机,不弹优化弹窗");
            return true;
        }
        if (context == null) return false;
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isIgnoring = false;
        // Below Android M isIgnoring stays false; from M on it reports whether this package is
        // exempt from battery optimizations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = manager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        LogUtil.d("是否省电:" + isIgnoring);
        return isIgnoring;
    }

    public void startApplicationDetailActivity(Context context) {
        // Opens this app's system details page, addressed by a "package:" URI.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        context.startActivity(intent);
    }


}

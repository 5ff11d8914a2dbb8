package cn.beldaren.watch.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import cn.beldaren.watch.sdk.manager.update.ApkUpdateManager;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.ui.SplashActivity;
import cn.beldaren.watch.sdk.ui.UserLoginActivity;
import cn.beldaren.watch.sdk.manager.http.NetStateManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import java.util.ArrayList;

/**
 * Counts started activities to tell foreground from background, and on each return to the
 * foreground may offer an app update.
 */
public class HuabaoApplication extends MultiDexApplication {

    private ArrayList<Activity> mActivityList;

    private int activityCount = 0;//activity打开的数量
    /**
     * Static so any caller can read the state through isForeground() without an instance.
     */
    private static boolean isForeground = false;//是否位于前台 true：前台 ！flase : 后台

    //获取app当前处于前台还是后台
    public static boolean isForeground() {
        return isForeground;
    }

    /**
     * 这里注册Activity生命周期
     *
     */
    private void registerActivityLifeCycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted before the foreground check, so every start is matched by a later stop.
                activityCount++;

                LogUtil.d("升级->后台到前台切换->页面:" + activity);
                appBecomeForeground(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // 数值从1到0说明是从前台切到后台
                activityCount--;
                // Clamped at zero so a stop without a matching start cannot drive the count
                // negative.
                if (activityCount < 0) {
                    activityCount = 0;
                }
                // Only the last visible activity stopping counts as going to background; moving
                // between activities keeps the count above zero.
                if (activityCount == 0) {
                    isForeground = false;
                    appBecomeBackground();
                }


            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 应用从前台切到后台
     */
    public void appBecomeBackground() {
        isForeground = false;
        LogUtil.d("后台到前台切换->状态:进入后台");


    }

    /**
     * 应用从后台切到前台
     */
    public void appBecomeForeground(Activity activity) {

        // Returns early while in front, so the update check runs at most once per return from
        // background.
        if (isForeground) {
            LogUtil.d("升级->已在前台");
            return;
        }
        // Splash and login screens neither mark the app foreground nor check for updates; the next
        // activity started still can.
        if (activity instanceof SplashActivity || activity instanceof UserLoginActivity || activity instanceof UserLoginActivity) {
            LogUtil.d("升级->缓存页面/登陆页面，不处理");
            return;
        }

        // Set before the update checks, so the early returns below still leave the app marked
        // foreground.
        isForeground = true;
        LogUtil.d("升级->后台到前台切换->状态:进入前台");
        LogUtil.d("请求电量");
        //根据app打开几次去控制是否查询升级
        if (SharePreferenceUtils.getAppOpenTime(this) == 1) {
            LogUtil.d("升级->app第一次打开，不提示升级操作");
            return;
        }
        LogUtil.d("升级->app第几次打开:" + SharePreferenceUtils.getAppOpenTime(this));

        //判断一下是否当天点击忽略了当前版本，如果点击当天不再继续提醒
        if (ApkUpdateManager.getInstance().hasCheckVersionToday(this)) {
            LogUtil.d("升级->用户已点击忽略当前版本，今天不再提醒");
            return;
        }
        ApkUpdateManager.getInstance().checkApkUpdate(this, new ApkUpdateManager.OnCheckAppVersionResult() {
            @Override
            public void onCheckFail(String errorMsg) {
                LogUtil.e("升级->新版本检测失败onCheckFail:开始初始化:" + errorMsg);
            }

            @Override
            public void onCheckSuccess(ApkUpdateEntity apkUpdateEntity) {
                LogUtil.d("升级->onCheckSuccess apkUpdateEntity:" + apkUpdateEntity.toString());
                // Only a non-null code equal to "0" counts as a usable reply.
                if (apkUpdateEntity.getCode() != null && apkUpdateEntity.getCode().equals("0")) {
                    //成功获取到升级信息
                    if (ApkUpdateManager.getInstance().hasNewVersion(HuabaoApplication.this, apkUpdateEntity)) {
                        //检测到有新版本，弹出升级提示
                        activity.runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Posted to the triggering activity's UI thread because it shows
                                // UI from inside the check callback.
                                ApkUpdateManager.getInstance().showUpdateContent(activity, apkUpdateEntity);
                            }
                        });
                    } else {
                        LogUtil.d("升级->新版本检测成功onCheckSuccess:无新版本");
                    }
                } else {
                    LogUtil.d("升级->新版本检测失败onCheckSuccess:无新版本");
                }
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.d("升级->HuabaoApplication onCreate");


        // Launch counter grows by one per process start; appBecomeForeground reads it to skip the
        // first launch.
        SharePreferenceUtils.saveAppOpenTime(this, SharePreferenceUtils.getAppOpenTime(this) + 1);
        LogUtil.d("升级->HuabaoApplication onCreate打开几次:" + SharePreferenceUtils.getAppOpenTime(this));

        // 注册 Activity 生命周期的回调接口
        registerActivityLifeCycle();

        // 注册网络变化广播, 断网时弹出提示
        NetStateManager.getInstance().register(this);


    }
}

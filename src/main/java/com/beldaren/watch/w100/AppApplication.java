/*
 * Application entry point for a Flutter app. Only in the main process does it store itself as the
 * static instance, register an activity lifecycle tracker, pass itself and a NativeRouter to
 * a.b().f, and call onEngineCreated on the BoostLifecycleListener singleton. initLifecycle must
 * run before that onEngineCreated call, because it assigns the listener the call uses. getInstance
 * returns null until the main-process onCreate has run.
 */
package com.beldaren.watch.w100;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.beldaren.watch.sdk.utils.LogUtil;

import io.flutter.app.FlutterApplication;

import java.util.List;

import q.a.a.a;

public class AppApplication extends FlutterApplication {

    private static AppApplication mApp;

    private AppLifecycleTracker appLifecycleTracker;

    private BoostLifecycleListener mBoostLifecycleListener;

    public static AppApplication getInstance(){
        return mApp;
    }


    @Override
    public void onCreate() {
        super.onCreate();


        LogUtil.d("AppApplication 主程序 进入");
        // onCreate runs in every process of the app. Only the process named cn.beldaren.watch.w100
        // initializes; other processes only log.
        String processName = getProcessName(this, android.os.Process.myPid());
        LogUtil.d("AppApplication 主程序的进程名称:"+processName);

        // An empty name means the pid was not found among running processes, so nothing is
        // initialized.
        if(TextUtils.isEmpty(processName)){
            return;
        }

        if(processName.equals("cn.beldaren.watch.w100")){
            LogUtil.d("AppApplication 主程序 onCreate start");
            mApp = this;
            initFlutter();
            initSdk();

            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy =
                        new StrictMode.ThreadPolicy.Builder().permitAll().build();
                // permitAll lifts StrictMode thread-policy penalties for the thread running
                // onCreate, so disk or network work there is not flagged.
                StrictMode.setThreadPolicy(policy);
            }
            LogUtil.d("AppApplication 主程序 onCreate finish");
        }else{
            LogUtil.d("AppApplication 不是主程序不初始化");
        }


    }

    private void initSdk(){

    }

    private void initFlutter(){
        initLifecycle();
        a.b().f(this,new NativeRouter());
        mBoostLifecycleListener.onEngineCreated();
    }

    private void initLifecycle(){
        appLifecycleTracker = new AppLifecycleTracker();
        registerActivityLifecycleCallbacks(appLifecycleTracker);
        mBoostLifecycleListener = BoostLifecycleListener.getInstance();
        mBoostLifecycleListener.setContext(this);
    }

    public AppLifecycleTracker getAppLifecycleTracker(){
        return appLifecycleTracker;
    }

    public String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case and an unmatched pid both yield an
        // empty string.
        if (runningApps == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }



}

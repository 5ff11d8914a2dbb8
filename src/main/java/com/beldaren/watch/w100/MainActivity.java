/*
 * Main Flutter host activity that connects native watch features to the Flutter side. When Flutter
 * asks for an engine, provideFlutterEngine records this activity statically and gives this context
 * to the SDK singletons. It also registers Bluetooth and watch-message callbacks, starts
 * reconnecting to the bound watch and starts the background service. It then returns the engine
 * cached under d_stack_engine. Each callback posts its work through MainHandler and reports to
 * Flutter through the BoostLifecycleListener singleton, either as a numeric bleStatus code or as a
 * named method call with a payload. onDestroy stops those services, and requestPermissions asks in
 * one batch for every listed permission not yet held.
 */
package com.beldaren.watch.w100;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.bluetooth.BlueToothManager;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.huabaoImpl.bleSdkWrapper.HuabaoImpl;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.interfac.ble.IBtClientCallback;
import cn.beldaren.watch.sdk.interfac.factory.HuabaoSdkFactory;
import cn.beldaren.watch.sdk.manager.callcontroller.CallStateManager;
import cn.beldaren.watch.sdk.manager.gaoDe.PermissionManager;
import cn.beldaren.watch.sdk.manager.message.IMessageCallback;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.musiccontroller.MusicControlManager;
import cn.beldaren.watch.sdk.manager.notification.NotificationHuabaoManager;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.manager.test.LocalAudioPlayManager;
import cn.beldaren.watch.sdk.manager.volume.VolumeManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.service.BleService;
import cn.beldaren.watch.sdk.utils.LogSdkUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FlutterActivity {


    /**
     * Assigned in provideFlutterEngine and null before it runs.
     */
    private HuabaoImpl mHuabaoImpl;

    /**
     * Assigned at the start of provideFlutterEngine and read through getInstance.
     */
    public static MainActivity activity;

    public static MainActivity getInstance(){
        return activity;
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    private boolean checkPermissions(String permission) {
        // Below target SDK 23 the legacy PermissionChecker result for the calling pid and uid is
        // consulted first; 0 means granted.
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        boolean checkDn = false;
        if (targetSdkVersion < 23 && PermissionChecker.checkPermission(this, permission, Binder.getCallingPid(), Binder.getCallingUid(), getPackageName()) == 0) {
            checkDn = true;
        }
        // When the legacy check did not grant, checkSelfPermission decides, where 0 is
        // PERMISSION_GRANTED, so the method returns true if either check grants.
        return checkDn ? true : (checkSelfPermission(permission) == 0) ? true : false;
    }

    private void startService(){
        //服务的意图
        Intent startIntent = new Intent(this, BleService.class);
        // From Android 8.0 (API 26) a service started while the app may be in the background must
        // use startForegroundService, and that service has to call startForeground promptly or the
        // system stops it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //启动前台服务
            this.startForegroundService(startIntent);
            LogUtil.d("android>=26 启动前台服务");
        } else {
            //启动后台服务
            this.startService(startIntent);
            LogUtil.d("android<26 启动后台服务");
        }
    }

    public HuabaoImpl getHuabaoImpl() {
        return mHuabaoImpl;
    }

    @Override
    protected void onDestroy() {
        // Stops the notification and call services and unregisters the volume receiver registered
        // in provideFlutterEngine. It also unregisters the Bluetooth state receiver and
        // disconnects the Bluetooth client, all before super.onDestroy.
        NotificationHuabaoManager.getInstance().requestStopNotificationService(this);
        CallStateManager.getInstance().stopService();
        VolumeManager.getInstance().unregisterReceiver();
        BlueToothManager.getInstance().unRegisterReceiverBleState(this);
        BTClient.getInstance().disconnect();
        LogUtil.d("花豹app被杀死！！！！！！！！！！！！");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("requestCode:" + requestCode);
        // permissions and grantResults are parallel arrays of equal length; a result of 0 is
        // PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            LogUtil.d("权限回调: " + permissions[i] + "@" + grantResults[i]);
            if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (grantResults[i] == 0) {
                    LogUtil.d("get write permission");
                } else {
                    LogUtil.d("refuse write permission");
                }
            }
        }
        // Code 100 is treated as the background-location request and only logs its outcome. Any
        // other code, such as 1 from requestPermissions, goes on to ask for background location,
        // so that request follows the first batch.
        if (requestCode == 100) {
            LogUtil.d("后台定位***申请结果: " + PermissionManager.getInstance().hasBackgroundLocationPermission(this));
        } else {
            LogUtil.d("后台定位***申请");
            PermissionManager.getInstance().requestBackgroundLocationPermission(this);
        }
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {

        // Set before any manager is initialized, so getInstance returns this activity from here
        // on.
        activity = this;

        LogUtil.d("MainActivity 源生android 主页面加载 start");

        //初始化通知消息
        NotificationDbManager.getInstance(this).initNotificationDb();

        //初始化音乐控制管理
        MusicControlManager.getInstance().setContext(this);

        //测试播放本地音频
        LocalAudioPlayManager.getInstance().setContext(this);

        //初始化来电
        CallStateManager.getInstance().setContext(this);

        //初始化声音管理,动态注册系统声音管理
        VolumeManager.getInstance().setContext(this);
        // Paired with unregisterReceiver in onDestroy.
        VolumeManager.getInstance().registerReceiver();

        //初始化HttpHandler
        HttpHandler.getInstance().setContext(this);

        //初始化MainHandler
        MainHandler.getInstance().setContext(this);

        //初始化HttpHandler
        HttpHandler.getInstance().setContext(this);

        // Maps each Bluetooth connection event to a bleStatus code sent to Flutter: 0 start
        // connect, 1 connecting, 2 connected, 3 fail, 4 disconnected, 5 timeout, 10 scan started.
        // The message callback below sends 6. Flutter must read the same numbers.
        HbBtClientManager.getInstance().init(this, new IBtClientCallback() {

            @Override
            public void onBLEConnectFail() {
                // Each event is posted through MainHandler instead of being sent from the
                // callback's own thread, so Flutter calls run on the handler's thread.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 3);
                    }
                });
                LogSdkUtil.d("蓝牙连接失败");
            }

            @Override
            public void onBLEConnectTimeOut() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 5);
                    }
                });
                LogSdkUtil.d("蓝牙连接超时");
            }

            @Override
            public void onBLEConnected() {
                LogSdkUtil.d("蓝牙连接成功,进入绑定状态");
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 2);
                    }
                });
            }

            @Override
            public void onBLEConnecting(String mac) {
                LogSdkUtil.d(String.format("蓝牙连接中:%s", mac));
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 1);
                    }
                });
            }

            @Override
            public void onBLEDisConnected(String mac) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 4);
                    }
                });
                LogSdkUtil.d(String.format("%s导致蓝牙断开", mac));
            }

            @Override
            public void onBLEStartConnect(String mac) {
                LogSdkUtil.d(String.format("蓝牙开始连接:%s", mac));
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 0);
                    }
                });
            }

            @Override
            public void onBLEStartScan(String mac) {
                LogSdkUtil.d("蓝牙开始扫描");
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 10);
                    }
                });
            }
        });

        // The factory result is cast to HuabaoImpl, so SDK_HUABAO must produce that type or a
        // ClassCastException is thrown here.
        mHuabaoImpl = (HuabaoImpl) HuabaoSdkFactory.createMessage(HuabaoSdkFactory.SdkType.SDK_HUABAO);
        mHuabaoImpl.init(this);


        //初始化消息通知
        MessageManager.getInstance().setContext(this);
        // Requests from the watch are forwarded to Flutter: byte payloads pass unchanged as method
        // arguments, and the weather request carries null.
        MessageManager.getInstance().setMessageCallback(new IMessageCallback() {
            @Override
            public void onBindRequestByPhone() {
                LogUtil.d("手表端发起绑定请求，手机端同步为未绑定状态");
                //已经绑定状态设置为false
                SharePreferenceUtils.saveBooleanByKey(MainActivity.this, "watchBindIsAlready", false);
                // The stored watchBindIsAlready flag is already false when status 6 is posted to
                // Flutter.
                MainHandler.getInstance().post(() -> {
                    BoostLifecycleListener.getInstance().invokeFlutterMethodEventByJSON("bleStatus", 6);
                });
            }

            @Override
            public void onCollectWatchLoggerRequest(byte[] bytes) {
                MainHandler.getInstance().post(() -> {
                    BoostLifecycleListener.getInstance().invokeFlutterMethod("collectWatchLoggerRequest",bytes);
                });
            }

            @Override
            public void onRequestWeather() {
                LogUtil.d("手表端发起天气请求");
                MainHandler.getInstance().post(() -> {
                    BoostLifecycleListener.getInstance().invokeFlutterMethod("getWeather",null);
                });
            }

            @Override
            public void onSyncMessageRequest(byte[] message) {
                // The payload is hex-encoded only for the log; Flutter receives the raw bytes.
                LogUtil.d("数据同步->onSyncMessageRequest:"+ W100Utils.bytesToHexString(message));
                MainHandler.getInstance().post(() -> {
                    BoostLifecycleListener.getInstance().invokeFlutterMethod("syncMessageRequest",message);
                });
            }
        });



        LogUtil.d("MainActivity 源生android 主页面加载 中 启动蓝牙扫描");
        //这里调用绑定自动连接
        WatchBindManager.getInstance().connectWatchByBindWatch(this);

        // Keeps the Bluetooth link alive in the background.
        startService();

        // requestPermissions makes the same rebind request.
        NotificationHuabaoManager.getInstance().requestRebindNotificationService(this);

        LogUtil.d("MainActivity 源生android 主页面加载 end");

        // Returns whatever engine was put in the cache under d_stack_engine; if none was cached
        // under that key, the cache returns null.
        return FlutterEngineCache.getInstance().get("d_stack_engine");

    }

    @SuppressLint("NewApi")
    public void requestPermissions() {

        // Opens the notification-listener settings first, since that access is granted in system
        // settings and cannot be asked for through requestPermissions.
        NotificationHuabaoManager.getInstance().openNotificationListenSettings(this);

        NotificationHuabaoManager.getInstance().requestRebindNotificationService(this);

        // Collects each listed permission that checkPermissions reports as not held.
        List<String> needPermissionList = new ArrayList<>();
        if (!checkPermissions("android.permission.READ_PHONE_STATE")) {
            needPermissionList.add("android.permission.READ_PHONE_STATE");
        }
        if (!checkPermissions("android.permission.ACCESS_FINE_LOCATION")) {
            needPermissionList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (!checkPermissions("android.permission.ACCESS_COARSE_LOCATION")) {
            needPermissionList.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (!checkPermissions("android.permission.BLUETOOTH")) {
            needPermissionList.add("android.permission.BLUETOOTH");
        }
        if (!checkPermissions("android.permission.BLUETOOTH_ADMIN")) {
            needPermissionList.add("android.permission.BLUETOOTH_ADMIN");
        }
        if (!checkPermissions("android.permission.BLUETOOTH_PRIVILEGED")) {
            needPermissionList.add("android.permission.BLUETOOTH_PRIVILEGED");
        }
        if (!checkPermissions("android.permission.RECEIVE_BOOT_COMPLETED")) {
            needPermissionList.add("android.permission.RECEIVE_BOOT_COMPLETED");
        }
        if (!checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
            needPermissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!checkPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
            needPermissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!checkPermissions("android.permission.CALL_PHONE")) {
            needPermissionList.add("android.permission.CALL_PHONE");
        }
        if (!checkPermissions("android.permission.MODIFY_PHONE_STATE")) {
            needPermissionList.add("android.permission.MODIFY_PHONE_STATE");
        }
        if (!checkPermissions("android.permission.READ_CONTACTS")) {
            needPermissionList.add("android.permission.READ_CONTACTS");
        }
        if (!checkPermissions("android.permission.ACCESS_NOTIFICATION_POLICY")) {
            needPermissionList.add("android.permission.ACCESS_NOTIFICATION_POLICY");
        }
        if (!checkPermissions("android.permission.ACCESS_COARSE_LOCATION")) {
            needPermissionList.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (!checkPermissions("android.permission.ACCESS_FINE_LOCATION")) {
            needPermissionList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (!checkPermissions("android.permission.ANSWER_PHONE_CALLS")) {
            needPermissionList.add("android.permission.ANSWER_PHONE_CALLS");
        }
        if (!checkPermissions("android.permission.CAMERA")) {
            needPermissionList.add("android.permission.CAMERA");
        }
        if (!checkPermissions("android.permission.VIBRATE")) {
            needPermissionList.add("android.permission.VIBRATE");
        }

        // Nothing is requested when all are held. Otherwise one request with code 1 goes out, and
        // its result reaches onRequestPermissionsResult, which then asks for background location.
        if (!needPermissionList.isEmpty()) {
            LogUtil.d("权限不为空,需要申请");
            requestPermissions((String[]) needPermissionList.toArray(new String[needPermissionList.size()]), 1);
        }
        // Logs each requested name after the request is issued; an empty list logs nothing.
        for (int i = 0; i < needPermissionList.size(); i++) {
            LogUtil.d("申请: " + needPermissionList.get(i));
        }
    }

}

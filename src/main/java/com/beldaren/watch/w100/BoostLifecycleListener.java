/*
 * Connects a Flutter UI to the native watch SDK. When the engine is created, it opens a method
 * channel for requests from Dart and a JSON message channel for events sent back. onMethodCall
 * routes each incoming method name to one of: a database range query, a shared-preference switch,
 * an SDK message to the watch, a Bluetooth connect or bind action, or a test helper. It answers
 * through the call's Result, or later through the JSON channel or a reverse method call. SDK
 * callbacks that run off the main thread are posted to a main-looper Handler before they touch a
 * channel. setContext must run before any call that uses mContext or mMainHandler, and
 * onEngineCreated must run before any invoke or send, because both channels stay null until then.
 */
package com.beldaren.watch.w100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.bluetooth.callback.IBtBindRequestCallback;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive.DailyActiveEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate.DailyHrateEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr.DailyRhrEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo.DailySpoEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate.SportHrateEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode.SportModeEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sportrecord.SportRecordFromWatchEntity;
import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.entitiy.WeatherEntity;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.SyncDataImpl;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyactive.DailyActiveManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyhrate.DailyHrateManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyrhr.DailyRhrManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyspo.DailySpoManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sporthrate.SportHeartManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportmode.SportModeManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportrecord.SportRecordFromWatchManager;
import cn.beldaren.watch.sdk.huabaoImpl.translate.TranslateCallback;
import cn.beldaren.watch.sdk.huabaoImpl.translate.TranslateManager;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.interfac.bleSdkWrapper.BleCallback;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncRightNowDataCallback;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncStatusCallback;
import cn.beldaren.watch.sdk.manager.callcontroller.CallStateManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.musiccontroller.MusicControlManager;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.manager.syncDate.SyncDataManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.manager.xiaomiaccount.XiaoMiAcountManager;
import cn.beldaren.watch.sdk.manager.zplprint.ZplPrinterManager;
import cn.beldaren.watch.sdk.test.TestHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;
import cn.beldaren.watch.w100.messages.AppSystemNotification;
import cn.beldaren.watch.w100.messages.CommandJournalRequest;
import cn.beldaren.watch.w100.messages.CommandJournalResponse;
import cn.beldaren.watch.w100.messages.CommandTestRequest;
import cn.beldaren.watch.w100.messages.Health_measure_config;
import cn.beldaren.watch.w100.messages.Menstrual_remind_config;
import cn.beldaren.watch.w100.messages.MusicControlRequest;
import cn.beldaren.watch.w100.messages.Not_disturb_config;
import cn.beldaren.watch.w100.messages.Regular_remind_config;
import cn.beldaren.watch.w100.messages.Sedentary_monitor_config;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;
import cn.beldaren.watch.w100.messages.SyncMessage;

import com.google.gson.Gson;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import boost.engine.session.SessionProto;

/**
 * ================================================
 * <p>
 * 与flutter的生命周期
 * 与flutter的交互接口
 * <p>
 * ================================================
 */
public class BoostLifecycleListener implements HuabaoBoost.BoostLifecycleListener, MethodChannel.MethodCallHandler {
    /**
     * One shared instance, created lazily by getInstance. Code elsewhere reaches the channels
     * through this object, so every caller sees the same channel fields.
     */
    private static BoostLifecycleListener instance;

    /**
     * Method channel named "flutter_native_channel". It receives every Flutter request handled in
     * onMethodCall and is also used by invokeFlutterMethod for native-to-Dart calls. It stays null
     * until onEngineCreated runs.
     */
    private MethodChannel methodChannel;
    /**
     * JSON channel that carries unsolicited events to Dart: bleStatus, syncData and
     * translateStatus objects, plus data that arrives later from the watch, such as battery,
     * device info and real-time readings.
     */
    private BasicMessageChannel jsonMessageChannel;


//************************下面是native调用flutter部分***********************************************************//

    /**
     * native回调flutter函数名
     */
    public static final String syncMessageRequest = "syncMessageRequest";//数据同步直接回调
    /**
     * Method name used to push a packed test SyncMessage byte array back to Flutter, and also
     * handled as an incoming case that builds that array.
     */
    public static final String syncMessageRequestTest = "syncMessageRequestTest";//数据同步直接回调测试
    /**
     * Incoming name that triggers a simulated journal response; the same name is reused when the
     * packed bytes are invoked back on Flutter.
     */
    public static final String collectWatchLoggerRequest = "collectWatchLoggerRequest";//手表日志收集请求
    private static final String bindRequestByPhone = "bindRequestByPhone";//点击绑定按钮
    private static final String unBindWatch = "unBindWatch";//解绑
    public static final String getWeather = "getWeather";//获取天气数据
    public static final String sendWeatherInfoToWatch = "sendWeatherInfoToWatch";//将天气信息发送给手表
    /**
     * Codes this class sends under this key: 4 after disconnectBle, 7 on bind success, 8 on bind
     * failure, 9 on unbind. getBleConnectStatus instead returns an enum ordinal directly through
     * the Result.
     */
    public static final String bleStatus = "bleStatus";//蓝牙状态 4断开，7绑定成功，8绑定失败，9解绑
    public static final String openOrCloseWatchLogUpload = "openOrCloseWatchLogUpload";//开关手表日志上传
    private static final String sendSleepMsgToWatch = "sendSleepMsgToWatch";//测试使用
    /**
     * Incoming name that starts a repeating connection-priority request every 3 seconds; see the
     * case in onMethodCall.
     */
    public static final String bleParametersSet = "bleParametersSet";//定时请求蓝牙连接优先级

    /**
     * native回调数据同步进度
     */
    private static final String syncData = "syncData";//同步数据过程，0开始，1结束
    /**
     * Status codes sent under this key during a file transfer: 0 file loading, 1 file load failed,
     * 6 waiting for the watch to start OTA, 2 transfer started, 3 in progress, 4 finished, 5
     * failed.
     */
    private static final String translateStatus = "translateStatus";//文件传输过程中，返回的状态
    /**
     * Paired with translateStatus in one JSON object. It holds the load or transfer percentage, 0
     * for pure state changes, 100 on finish, or the error code passed to onTranslateFail.
     */
    private static final String translateProgress = "translateProgress";//文件传输过程中的进度或错误码

    /**
     * flutter调用native的方法名
     */
    private static final String bloodOxygenQuery = "bloodOxygenQuery";
    private static final String callPhone = "callPhone";
    private static final String connectBle = "connectBle";
    private static final String dailyActive = "dailyActive";
    private static final String dailyRhrQuery = "dailyRhrQuery";
    private static final String disconnectBle = "disconnectBle";
    private static final String echoPackageTest = "echoPackageTest";
    private static final String echoPackageTestSmall = "echoPackageTestSmall";
    private static final String endCall = "endCall";
    private static final String getBleConnectStatus = "getBleConnectStatus";
    private static final String getMacAddress = "getMacAddress";
    private static final String getNotificationAppList = "getNotificationAppList";
    private static final String getPlatformVersion = "getPlatformVersion";
    private static final String getSedentaryRemindConfig = "getSedentaryRemindConfig";
    private static final String getSwitchCallPhoneNotification = "getSwitchCallPhoneNotification";
    private static final String getSwitchFindPhone = "getSwitchFindPhone";
    private static final String getSwitchNotificationManageStatus = "getSwitchNotificationManageStatus";
    private static final String getSwitchRaiseWristLightUp = "getSwitchRaiseWristLightUp";
    private static final String getSwitchWeatherSyncNotification = "getSwitchWeatherSyncNotification";
    private static final String getWatchBattery = "getWatchBattery";
    private static final String getWatchInfo = "getWatchInfo";
    private static final String getWatchType = "getWatchType";
    private static final String healthMeasureConfig = "healthMeasureConfig";
    private static final String heartRateQuery = "heartRateQuery";
    private static final String initSdk = "initSdk";
    private static final String isBindAlready = "isBindAlready";
    private static final String isBleOpen = "isBleOpen";
    private static final String mediaKey = "mediaKey";
    private static final String menstrualRemindConfig = "menstrualRemindConfig";
    private static final String notDisturbConfig = "notDisturbConfig";
    private static final String quietCallOn = "quietCallOn";
    private static final String regularRemindConfig = "regularRemindConfig";
    private static final String requestPermissions = "requestPermissions";
    private static final String requestXiaoMiCode = "requestXiaoMiCode";
    private static final String sedentaryRemindConfig = "sedentaryRemindConfig";
    private static final String sendLogToServer = "sendLogToServer";
    private static final String setFactoryTestModeOpenOrClose = "setFactoryTestModeOpenOrClose";
    private static final String setOnlineTestModeOpenOrClose = "setOnlineTestModeOpenOrClose";
    private static final String setSwitchCallPhoneNotification = "setSwitchCallPhoneNotification";
    private static final String setSwitchFindPhone = "setSwitchFindPhone";
    private static final String setSwitchNotificationManageStatus = "setSwitchNotificationManageStatus";
    private static final String setSwitchRaiseWristLightUp = "setSwitchRaiseWristLightUp";
    private static final String setSwitchWeatherSyncNotification = "setSwitchWeatherSyncNotification";
    private static final String sportRecordQuery = "sportRecordQuery";
    private static final String sportSensorDataSportHeartQuery = "sportSensorDataSportHeartQuery";
    private static final String sportSensorDataSportModeQuery = "sportSensorDataSportModeQuery";
    private static final String switchOneAppNotification = "switchOneAppNotification";
    private static final String syncRightNowTimeData = "syncRightNowTimeData";
    private static final String syncTime = "syncTime";
    /**
     * Handled by calling timeSync0ToWatch on the MessageManager; the case logs it as a factory
     * reset.
     */
    private static final String syncTime0 = "syncTime0";
    private static final String syncWeiXin = "syncWeiXin";
    private static final String translatePackage = "translatePackage";


    /**
     * Context passed in through setContext. It is used for shared preferences, the bind manager,
     * the notification database and the ZPL file writer, so those cases need setContext to have
     * run first.
     */
    private Context mContext;
    /**
     * Handler on the main looper, created in setContext. SDK callbacks and worker threads post
     * through it so that channel sends and invokes run on the platform thread.
     */
    private Handler mMainHandler;
    /**
     * Holds the timer started by the latest bleParametersSet call, so that a repeat call can
     * cancel the old repeating task instead of starting a second one beside it.
     */
    private Timer connectionPriorityTimer;

    int progressTest = 0;

    /**
     * Double-checked lazy creation. The outer null test avoids taking the class lock once the
     * instance exists, and the inner test stops two threads that both saw null from building two
     * instances.
     */
    public static BoostLifecycleListener getInstance() {
        if (instance == null) {
            synchronized (BoostLifecycleListener.class) {
                if (instance == null) {
                    instance = new BoostLifecycleListener();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context and builds the main-thread Handler. Calling it again replaces both, and
     * callbacks queued on the old Handler still run on the main looper.
     */
    public void setContext(Context context) {
        this.mContext = context;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lifecycle hook with nothing to do before the engine exists; the channels need a live engine,
     * so they are set up in onEngineCreated.
     */
    @Override
    public void beforeCreateEngine() {
    }

    @Override
    public void onEngineCreated() {
        // Takes the engine held by the SessionProto singleton. The channels are bound to this
        // engine's messenger, so they only reach the Dart code of that engine.
        SessionProto sessionProto = SessionProto.getInstance();
        FlutterEngine flutterEngine = sessionProto.getEngine();
        // createMethodChannel also assigns methodChannel and jsonMessageChannel itself; this
        // assignment stores the same method channel again.
        methodChannel = createMethodChannel(flutterEngine);
    }

    @Override
    public void onEngineDestroy() {

    }

    /**
     * 设置FlutterCallAndroid  getMethodChannel
     */
    private MethodChannel createMethodChannel(FlutterEngine flutterEngine) {
        // Both channels share the engine's binary messenger and differ only by name. The Dart side
        // must open channels with exactly these two names and, for the second, the JSON codec.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "flutter_native_channel");
        // Registers this object as the handler, so every Dart call on this channel arrives in
        // onMethodCall on the platform thread.
        methodChannel.setMethodCallHandler(this);


        jsonMessageChannel = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), "flutter_native_channel_message", JSONMessageCodec.INSTANCE);
        // Messages Dart sends on the JSON channel are only logged and answered with a fixed
        // string. Native-to-Dart events are sent through the same channel in the other direction.
        jsonMessageChannel.setMessageHandler((message, reply) -> {
            LogUtil.d("og.Received message =" + message);
            reply.reply("Reply from Android");
        });
        return methodChannel;
    }

    private void callPhone(String phoneNumber) {
        // Uses the activity currently tracked by the application's lifecycle tracker. Starting an
        // activity needs a live one, so a null, destroyed or finishing activity makes this call do
        // nothing.
        Activity activity = AppApplication.getInstance().getAppLifecycleTracker().getmCurrentActivity();
        if (null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
            // The number is appended after "tel:" as given. ACTION_DIAL opens the dialer with the
            // number filled in and leaves placing the call to the user.
            Uri uri = Uri.parse("tel:" + phoneNumber);
            // 创建Intent对象并设置动作为ACTION_DIAL
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // 启动拨号器
            activity.startActivity(intent);
        }
    }

    /**
     * 调用flutter的接口
     */
    public void invokeFlutterMethod(String name, Object o) {
        // Must run on the main thread and after onEngineCreated. Callers in this class post
        // through mMainHandler before calling it.
        LogUtil.d("安卓调用flutter接口:" + name + ":" + o);
        // The Result callbacks are empty, so any reply, error or missing Dart handler is silently
        // dropped and the caller gets no feedback.
        methodChannel.invokeMethod(name, o, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    /**
     * 以json方式调用flutter
     */
    public void invokeFlutterMethodEventByJSON(String name, int o) {
        LogUtil.d("安卓调用flutter接口:" + name + ":" + o);
        // Builds the JSON by concatenation and inserts name unescaped, so it must be a plain key
        // with no quotes. Example: bleStatus with 7 produces {"bleStatus": 7}.
        jsonMessageChannel.send("{\"" + name + "\": " + o + "}");
    }

    /**
     * 以json方式调用flutter
     */
    public void invokeFlutterMethodEventByJSON(String name, int o, String name2, int o2) {
        LogUtil.d("安卓调用flutter接口:" + name + ":" + o + "--" + name2 + ":" + o2);
        // Sends two integer fields in one object. Example: a progress callback with 42 produces
        // {"translateStatus":3,"translateProgress":42}, which lets Dart read the state and the
        // value together.
        jsonMessageChannel.send("{\"" + name + "\":" + o + ",\"" + name2 + "\":" + o2 + "}");
    }

    //**************安卓调用接口*************//

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // call.method selects the case; the strings compared are the constants declared above.
        Log.d("onMethodCall:", "onMethodCall:" + call.method);
        switch (call.method) {
            case initSdk://初始化
                LogUtil.d("初始化sdk");
                break;
            case getPlatformVersion://获取系统版本
                String androidVersion = android.os.Build.VERSION.RELEASE;
                result.success(androidVersion);
                break;
            case sendWeatherInfoToWatch: //发送天气数据
                // The weather JSON is read from an argument whose key is the method name itself.
                String weatherString = call.argument(sendWeatherInfoToWatch);
                LogUtil.d("源生端收到flutter端天气数据:" + weatherString);
                // Gson returns null for a null string, which the next check handles. Only an
                // entity whose code equals the string "0" is forwarded to the watch; any other
                // code is dropped with no reply.
                WeatherEntity weatherEntity = new Gson().fromJson(weatherString,WeatherEntity.class);
                if (weatherEntity != null&&weatherEntity.getCode()!=null&&weatherEntity.getCode().equals("0")){
                    MessageManager.getInstance().sendWeatherInfoToWatch(weatherEntity);
                }
                break;
            case getWeather: //获取天气数据
                LogUtil.d("源生端收到flutter端获取天气指令");
                // Echoes the request back to Dart as a getWeather method call with no arguments,
                // posted to the main thread so the invoke runs on the platform thread.
                mMainHandler.post(() -> {
                    invokeFlutterMethod(getWeather, null);
                });
                break;
            case dailyActive://手机每日活动数据
                // The date-range query cases below share one shape: read startTimeS and endTimeS,
                // query the SDK manager for that range, unwrap each entity to its message object,
                // and reply with a JSON array string.
                LogUtil.d("手机每日活动查询,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // The two arguments are cast to int, so Dart must send integers; a missing
                // argument throws a NullPointerException on unboxing. Entities are unwrapped to
                // the message type before serializing.
                ArrayList<DailyActiveEntity> dailyActiveEntities = DailyActiveManager.getInstance().queryDailyActiveInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                ArrayList<Sensor_data_daily_active_sum> dailyActiveSumArrayList = new ArrayList<>();
                for (int i = 0; i < dailyActiveEntities.size(); i++) {
                    dailyActiveSumArrayList.add(dailyActiveEntities.get(i).getSensor_data_daily_active_sum());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(dailyActiveSumArrayList));
                // The reply is a JSON string, not a list. An empty range yields "[]", which Dart
                // must decode itself.
                result.success(new Gson().toJson(dailyActiveSumArrayList));
                break;
            case heartRateQuery://手机每日心率数据
                LogUtil.d("手机心率查询,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Same range query for heart-rate entities, unwrapped to Sensor_data_daily_hrate
                // before serializing.
                List<DailyHrateEntity> dailyHrateEntities = DailyHrateManager.getInstance().queryDailyHrateInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                LogUtil.d("手机心率从数据查询数据:" + W100Utils.toString(dailyHrateEntities));
                ArrayList<Sensor_data_daily_hrate> dailyHrateArrayList = new ArrayList<>();
                for (int i = 0; i < dailyHrateEntities.size(); i++) {
                    dailyHrateArrayList.add(dailyHrateEntities.get(i).getSensor_data_daily_hrate());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(dailyHrateArrayList));
                result.success(new Gson().toJson(dailyHrateArrayList));
                break;

            case bloodOxygenQuery://查询手机血氧数据
                LogUtil.d("手机血氧查询,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Same shape for blood-oxygen entities. The reply is the JSON array of
                // Sensor_data_daily_spo objects.
                List<DailySpoEntity> dailySpoEntities = DailySpoManager.getInstance().queryDailySpoInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                ArrayList<Sensor_data_daily_spo> dailySpoArrayList = new ArrayList<>();
                for (int i = 0; i < dailySpoEntities.size(); i++) {
                    dailySpoArrayList.add(dailySpoEntities.get(i).getSensor_data_daily_spo());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(dailySpoArrayList));
                result.success(new Gson().toJson(dailySpoArrayList));
                break;
            case dailyRhrQuery://手机静息心率数据查询
                LogUtil.d("静息心率查询,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Resting heart-rate entities; the list is typed Object because only the unwrapped
                // values are serialized.
                List<DailyRhrEntity> dailyRhrEntities = DailyRhrManager.getInstance().queryDailyRhrInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                LogUtil.d("静息心率从数据查询数据:" + W100Utils.toString(dailyRhrEntities));
                ArrayList<Object> dailyRhrArrayList = new ArrayList<>();
                for (int i = 0; i < dailyRhrEntities.size(); i++) {
                    dailyRhrArrayList.add(dailyRhrEntities.get(i).getSensor_data_daily_rhr());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(dailyRhrArrayList));
                result.success(new Gson().toJson(dailyRhrArrayList));
                break;
            case sportRecordQuery://运动记录查询
                LogUtil.d("运动记录查询结果,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Sport records are unwrapped with getSport_record, so Dart receives only the
                // record payloads, not the database rows.
                List<SportRecordFromWatchEntity> sportRecordFromWatchEntities = SportRecordFromWatchManager.getInstance().querySportRecordFromWatchInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                ArrayList<Object> sportRecordFromWatchList = new ArrayList<>();
                for (int i = 0; i < sportRecordFromWatchEntities.size(); i++) {
                    sportRecordFromWatchList.add(sportRecordFromWatchEntities.get(i).getSport_record());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(sportRecordFromWatchList));
                result.success(new Gson().toJson(sportRecordFromWatchList));

                break;
            case sportSensorDataSportModeQuery://运动记录线性数据详情查询结果
                LogUtil.d("运动记录线性数据详情查询结果,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Linear sport-mode detail data for the same startTimeS/endTimeS window.
                List<SportModeEntity> sportModeEntities = SportModeManager.getInstance().querySportModeInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                ArrayList<Object> sportModeList = new ArrayList<>();
                for (int i = 0; i < sportModeEntities.size(); i++) {
                    sportModeList.add(sportModeEntities.get(i).getSensor_data_sport_mode());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(sportModeList));
                result.success(new Gson().toJson(sportModeList));

                break;
            case sportSensorDataSportHeartQuery://运动心率线性数据详情查询结果
                LogUtil.d("运动心率线性数据详情查询结果,start:" + call.argument("startTimeS") + " end:" + call.argument("endTimeS"));
                // Linear sport heart-rate detail data for the range, serialized the same way.
                List<SportHrateEntity> sportHrateEntities = SportHeartManager.getInstance().querySportHrateInInterval((int) call.argument("startTimeS"), (int) call.argument("endTimeS"));
                ArrayList<Object> sportHrateList = new ArrayList<>();
                for (int i = 0; i < sportHrateEntities.size(); i++) {
                    sportHrateList.add(sportHrateEntities.get(i).getSensor_data_sport_hrate());
                }
                LogUtil.d("手机端查询结果:" + new Gson().toJson(sportHrateList));
                result.success(new Gson().toJson(sportHrateList));

                break;
            case setFactoryTestModeOpenOrClose:// 设置工厂测试模式开关
                // The argument must be a non-null Boolean; null throws on unboxing. The key used
                // to store it is the method name string.
                boolean isOpenFactoryTest = (boolean) call.argument(setFactoryTestModeOpenOrClose);
                LogUtil.d("工厂测试模式开关:" + isOpenFactoryTest);
                SharePreferenceUtils.saveBooleanByKey(mContext, setFactoryTestModeOpenOrClose, isOpenFactoryTest);
                boolean isFactoryTest = false;
                // Reads the stored value back so the reply reflects what preferences hold, not
                // only what was requested.
                isFactoryTest = SharePreferenceUtils.queryBooleanByKey(mContext, setFactoryTestModeOpenOrClose);
                result.success(isFactoryTest);
                break;
            case setOnlineTestModeOpenOrClose:// 设置线上测试模式开关
                // Stores the online test switch under its own method-name key. The bind case reads
                // this key, together with the factory key, when it picks a bind code.
                boolean isOpen = (boolean) call.argument(setOnlineTestModeOpenOrClose);
                LogUtil.d("线上测试模式开关:" + isOpen);
                SharePreferenceUtils.saveBooleanByKey(mContext, setOnlineTestModeOpenOrClose, isOpen);
                boolean b = false;
                b = SharePreferenceUtils.queryBooleanByKey(mContext, setOnlineTestModeOpenOrClose);
                result.success(b);
                break;
            case bindRequestByPhone://点击绑定按钮
                //测试模式下使用固定的绑定码999
                boolean isOpenOnlineTest = SharePreferenceUtils.queryBooleanByKeySetBoolean(mContext, setOnlineTestModeOpenOrClose, false);
                boolean isOpenFactoryTestMode = SharePreferenceUtils.queryBooleanByKeySetBoolean(mContext, setFactoryTestModeOpenOrClose, false);
                int code = 999;
                if (!isOpenOnlineTest && !isOpenFactoryTestMode) {
                    // nextInt(9000) returns 0 to 8999, so the code is always four digits from 1000
                    // to 9999. For example, 0 gives 1000 and 8999 gives 9999. The fixed 999 is
                    // three digits, which keeps it apart from random codes.
                    code = new SecureRandom().nextInt(9000) + 1000;
                }
                // Sends the code to the watch first, then replies with the same code so the phone
                // UI can show the value the watch should match.
                bindRequestByPhone(code);
                result.success(code);
                break;
            case unBindWatch:
                // The unbind status 9 is queued on the main thread before the local bind record is
                // removed, so Dart hears about the unbind whether or not the removal finishes
                // first.
                mMainHandler.post(() -> {
                    invokeFlutterMethodEventByJSON(bleStatus, 9);
                });
                WatchBindManager.getInstance().unBindWatch(mContext);
                break;
            case getWatchBattery://获取手表电量
                LogUtil.d("源生端->获取手表电量,包含当前剩余电量0-100,charging=1未充电, 2充电中,0无意义");
                // Battery data comes back asynchronously and is sent as a JSON object over the
                // message channel rather than through this call's Result.
                MessageManager.getInstance().getWatchBattery(sensor_data_battery -> {
                    mMainHandler.post(() -> {
                        String sensor_data_battery_string = new Gson().toJson(sensor_data_battery);
                        LogUtil.d("源生端->获取手表电量发送给flutter:" + sensor_data_battery_string);
                        jsonMessageChannel.send(sensor_data_battery_string);
                    });
                });
                break;
            case getWatchInfo://获取手表信息
                LogUtil.d("源生端->获取手表信息,包含设备型号，设备名称，设备序列号，软件版本号，硬件版本号");
                // Device info arrives the same way as the battery: serialized and sent on the JSON
                // channel from the main thread.
                MessageManager.getInstance().getWatchInfo(device_base_info -> {
                    mMainHandler.post(() -> {
                        String sensor_device_base_info_string = new Gson().toJson(device_base_info);
                        LogUtil.d("源生端->获取手表信息,发送给发送给flutter:" + sensor_device_base_info_string);
                        jsonMessageChannel.send(sensor_device_base_info_string);
                    });
                });
                break;
            case getWatchType://生成zpl打印的文件
                // Despite the method name, the argument is a MAC address, which ZplPrinterManager
                // saves as a local print file through mContext.
                String macAddress = call.argument("getWatchType");
                LogUtil.d("本地生成zpl打印吗文件,mac地址:" + macAddress);
                ZplPrinterManager zplPrinterManager = new ZplPrinterManager();
                zplPrinterManager.saveSnCodeToLocal(mContext, macAddress);
                break;

            case getMacAddress:
                LogUtil.d("macAddress地址" + GattAdapter.mMacAddress);
                result.success(GattAdapter.mMacAddress);
                break;
            case connectBle:
                // A missing argument leaves this null; the unbound branch then throws on isEmpty.
                String macAddress2 = call.argument("macAddress");
                LogUtil.d("连接蓝牙, 携带地址:" + macAddress2);
                // With a stored binding, the address is written into the static GattAdapter field
                // before connectWatchByBindWatch runs, so that connection uses the address Flutter
                // passed.
                if (WatchBindManager.getInstance().hasBindWatch(mContext)) {
                    LogUtil.d("连接蓝牙-已绑定");
                    //已绑定设备
                    GattAdapter.BLE_DEVICE_MAC_ADDRESS = macAddress2;
                    WatchBindManager.getInstance().connectWatchByBindWatch(mContext);
                } else {//没有绑定
                    LogUtil.d("连接蓝牙-未绑定");
                    // Without a binding, a non-empty address connects directly to that device; an
                    // empty one starts no connection and no scan.
                    if (!macAddress2.isEmpty()) {
                        LogUtil.d("连接蓝牙-未绑定,flutter有携带mac地址,定向连接");
                        HbBtClientManager.getInstance().startConnect(macAddress2);
                    } else {
                        LogUtil.d("连接蓝牙-未绑定,flutter没有携带mac地址,不启动扫描连接");
                    }
                }
                break;
            case disconnectBle:
                LogUtil.d("断开蓝牙");
                // Status 4 is posted whether or not the disconnect succeeds, so Dart treats the
                // link as down right away.
                HbBtClientManager.getInstance().disconnect();
                mMainHandler.post(() -> {
                    invokeFlutterMethodEventByJSON(bleStatus, 4);
                });
                break;
            case sedentaryRemindConfig://久坐提醒
                String sedentaryRemindConfigString = call.argument("sedentaryRemindConfig");
                LogUtil.d("flutter端传过来的json:" + sedentaryRemindConfigString);
                // Each reminder and config case parses Flutter's JSON into the matching message
                // class and sends it to the watch unchanged. Fields absent from the JSON keep the
                // defaults Gson leaves.
                Sedentary_monitor_config sedentaryRemindConfig = new Gson().fromJson(sedentaryRemindConfigString, Sedentary_monitor_config.class);
                LogUtil.d("久坐提醒:" + new Gson().toJson(sedentaryRemindConfig));
                MessageManager.getInstance().sendMessage(sedentaryRemindConfig);
                break;
            case notDisturbConfig://勿扰模式设置
                String notDisturbConfigString = call.argument("notDisturbConfig");
                LogUtil.d("flutter端传过来的json:" + notDisturbConfigString);
                // Do-not-disturb settings follow the same parse-and-send path as the sedentary
                // reminder.
                Not_disturb_config notDisturbConfig = new Gson().fromJson(notDisturbConfigString, Not_disturb_config.class);
                LogUtil.d("勿扰模式:" + new Gson().toJson(notDisturbConfig));
                MessageManager.getInstance().sendMessage(notDisturbConfig);
                break;
            case regularRemindConfig://常规提醒 喝水、洗手
                String regularRemindConfigString = call.argument("regularRemindConfig");
                LogUtil.d("flutter端传过来的json:" + regularRemindConfigString);
                // Regular reminder configuration parsed from JSON and sent to the watch as a
                // Regular_remind_config.
                Regular_remind_config regularRemindConfig = new Gson().fromJson(regularRemindConfigString, Regular_remind_config.class);
                LogUtil.d("常规提醒:喝水、洗手:" + new Gson().toJson(regularRemindConfig));
                MessageManager.getInstance().sendMessage(regularRemindConfig);
                break;
            case menstrualRemindConfig://女性健康
                String menstrualRemindConfigString = call.argument("menstrualRemindConfig");
                LogUtil.d("flutter端传过来的json:" + menstrualRemindConfigString);
                // Menstrual reminder JSON is converted and forwarded the same way.
                Menstrual_remind_config menstrualRemindConfig = new Gson().fromJson(menstrualRemindConfigString, Menstrual_remind_config.class);
                LogUtil.d("女性健康:" + new Gson().toJson(menstrualRemindConfig));
                MessageManager.getInstance().sendMessage(menstrualRemindConfig);
                break;
            case healthMeasureConfig://心率检测
                String healthMeasureConfigString = call.argument("healthMeasureConfig");
                LogUtil.d("flutter端传过来的json:" + healthMeasureConfigString);
                // Health measurement settings parsed into Health_measure_config before sending.
                Health_measure_config healthMeasureConfig = new Gson().fromJson(healthMeasureConfigString, Health_measure_config.class);
                LogUtil.d("心率检测:" + new Gson().toJson(healthMeasureConfig));
                MessageManager.getInstance().sendMessage(healthMeasureConfig);

                break;
            case getSwitchRaiseWristLightUp:
                // Read with a default of false when the key was never stored.
                boolean isSwitchRaiseWristLightUpOpen = SharePreferenceUtils.queryBooleanByKeySetBoolean(mContext, "SWITCH_RAISE_WRIST_LIGHT_UP", false);
                result.success(isSwitchRaiseWristLightUpOpen);
                break;
            case setSwitchRaiseWristLightUp:
                // Assigning the argument to a primitive boolean unboxes it, so a null argument
                // throws here.
                boolean setSwitchRaiseWristLightUpOpen = call.argument("setSwitchRaiseWristLightUp");
                SharePreferenceUtils.saveBooleanByKey(mContext, "SWITCH_RAISE_WRIST_LIGHT_UP", setSwitchRaiseWristLightUpOpen);
                // Unlike the weather, call and find-phone switches, which are only stored locally,
                // this switch is also pushed to the watch.
                MessageManager.getInstance().setSwitchRaiseWristLightUp(setSwitchRaiseWristLightUpOpen);
                result.success(setSwitchRaiseWristLightUpOpen);
                break;
            case getSwitchWeatherSyncNotification:
                boolean isSwitchWeatherSyncNotificationOpen = SharePreferenceUtils.queryBooleanByKeySetBoolean(mContext, "SWITCH_WEATHER_SYNC_NOTIFICATION", false);
                result.success(isSwitchWeatherSyncNotificationOpen);
                break;
            case setSwitchWeatherSyncNotification:
                // Stored only; nothing in this case sends it to the watch.
                boolean setSwitchWeatherSyncNotificationOpen = call.argument("setSwitchWeatherSyncNotification");
                SharePreferenceUtils.saveBooleanByKey(mContext, "SWITCH_WEATHER_SYNC_NOTIFICATION", setSwitchWeatherSyncNotificationOpen);
                result.success(setSwitchWeatherSyncNotificationOpen);
                break;
            case getSwitchCallPhoneNotification:
            case getSwitchFindPhone:
                // Each switch reads its own key, with a default of true.
                boolean isSwitchCallPhoneNotificationOpen = SharePreferenceUtils.queryBooleanByKeySetBoolean(mContext, call.method.equals(getSwitchFindPhone) ? Constant.SWITCH_FIND_PHONE : Constant.SWITCH_CALL_PHONE_NOTIFICATION, true);
                result.success(isSwitchCallPhoneNotificationOpen);
                break;
            case setSwitchFindPhone:
                // Stored under Constant.SWITCH_FIND_PHONE, the key the shared get case reads for
                // find-phone.
                boolean setSwitchFindPhoneOpen = (boolean) call.argument("setSwitchFindPhone");
                SharePreferenceUtils.saveBooleanByKey(mContext, Constant.SWITCH_FIND_PHONE, setSwitchFindPhoneOpen);
                result.success(setSwitchFindPhoneOpen);
                break;
            case setSwitchCallPhoneNotification:
                boolean setSwitchCallPhoneNotificationOpen = (boolean) call.argument("setSwitchCallPhoneNotification");
                // Stored under a literal key string. The get case reads
                // Constant.SWITCH_CALL_PHONE_NOTIFICATION, so both must hold the same text for the
                // round trip to work.
                SharePreferenceUtils.saveBooleanByKey(mContext, "SWITCH_CALL_PHONE_NOTIFICATION", setSwitchCallPhoneNotificationOpen);
                result.success(setSwitchCallPhoneNotificationOpen);
                break;
            case isBindAlready:
                // Reads the bind state the bind manager keeps for this context, which the success
                // and unbind paths update.
                boolean hasBindWatch = WatchBindManager.getInstance().hasBindWatch(mContext);
                result.success(hasBindWatch);
                break;


            case getSwitchNotificationManageStatus:
                // The master notification switch is kept in the notification database under
                // "notificationManageKey", not in shared preferences.
                boolean notificationManageStatus = NotificationDbManager.getInstance(mContext).queryCheckStateLightDb("notificationManageKey");
                LogUtil.d("消息通知->获取总开关状态:" + notificationManageStatus);
                result.success(notificationManageStatus);
                break;
            case setSwitchNotificationManageStatus:
                boolean statusManage = (boolean) call.argument("setSwitchNotificationManageStatus");
                // Saving the master switch alone does not change the per-app rows; the next call
                // sets every row to the same state.
                NotificationDbManager.getInstance(mContext).saveCheckStateLightDb("notificationManageKey", statusManage);
                LogUtil.d("消息通知->设置总开关状态:" + statusManage);
                //批量更新数据中的所有的消息通知列表状态
                NotificationDbManager.getInstance(mContext).updateAllNotifications(statusManage);
                result.success(statusManage);
                break;
            case getNotificationAppList:
                // The reply is the whole app list serialized as a JSON string.
                ArrayList<NotificationAppListEntity> allNotification = NotificationDbManager.getInstance(mContext).getAllNotification();
                LogUtil.d("消息通知->获取所有app列表:" + W100Utils.toString(allNotification));
                String allNotificationGson = new Gson().toJson(allNotification);
                result.success(allNotificationGson);
                break;
            case switchOneAppNotification:
                String switchOneAppNotificationString = call.argument("switchOneAppNotification");
                // Dart sends one app entry as JSON. After the database update, the same entry is
                // serialized back as the reply.
                NotificationAppListEntity notificationAppListEntity = new Gson().fromJson(switchOneAppNotificationString, NotificationAppListEntity.class);
                LogUtil.d("消息通知->设置单个app消息通知状态:" + W100Utils.toString(notificationAppListEntity));
                //更新数据中的状态
                NotificationDbManager.getInstance(mContext).updateNotification(notificationAppListEntity);
                String notificationAppListEntityGson = new Gson().toJson(notificationAppListEntity);
                result.success(notificationAppListEntityGson);
                break;
            case callPhone:
                // The phone number is the entire arguments object converted to a string, so Dart
                // must pass the number itself, not a map.
                callPhone(call.arguments.toString());
                break;
            case quietCallOn:
                LogUtil.d("源生端收到来电静音指令");
                CallStateManager.getInstance().quietCallOn();
                break;
            case endCall:
                LogUtil.d("源生端收到挂断电话指令");
                //先挂断电话
                CallStateManager.getInstance().endCall(mContext);
                // A second endCall overload without a context runs after the context-based one.
                CallStateManager.getInstance().endCall();
                break;
            case mediaKey:
                // The int becomes the action field of a MusicControlRequest and goes through the
                // same handler the SDK uses for watch music commands.
                int intValue = (int) call.argument("mediaKey");
                MusicControlRequest musicControlRequest = new MusicControlRequest();
                musicControlRequest.action = intValue;
                MusicControlManager.getInstance().handleCommandFromWatchToControlMusic(musicControlRequest);
                break;

            case requestXiaoMiCode:
                LogUtil.d("获取小米得账号的code");
                // Both success and error reply through result.success with a map, so Dart must
                // inspect the map contents to tell the outcomes apart.
                XiaoMiAcountManager.getInstance().startAccountLoginAuthorization(MainActivity.activity, AccountConstant.XIAO_MI_LOGIN_CALLED_BY_LOGIN, new XiaoMiAcountManager.XiaoMiCodeRequestResult() {
                    @Override
                    public void requestSuccess(Map map) {
                        result.success(map);
                    }

                    @Override
                    public void requestError(Map map) {
                        result.success(map);
                    }
                });
                break;

            case getBleConnectStatus://蓝牙状态
                // The reply is the enum's ordinal, so reordering that enum's constants changes the
                // numbers Dart receives.
                int bleStatus = HbBtClientManager.getInstance().getBtState().getState().ordinal();
                LogUtil.d("安卓端获取蓝牙状态:" + HbBtClientManager.getInstance().getBtState().getState().name());
                result.success(bleStatus);

                break;
            case syncTime0://恢复出厂设置
                LogUtil.d("恢复出厂设置");
                MessageManager.getInstance().timeSync0ToWatch();
                break;
            case syncTime://同步时间
                LogUtil.d("同步时间");
                // Time sync goes through the main activity's SDK wrapper; completion is only
                // logged, and no reply is sent on this call.
                MainActivity.getInstance().getHuabaoImpl().setTime(new BleCallback() {
                    @Override
                    public void complete(int command, Object result) {
                        LogUtil.d("发送成功:" + command);
                    }
                });
                break;
            case syncData://同步数据
                LogUtil.d("数据同步");
                // The start event {"syncData": 0} is sent on whatever thread calls onStartSync.
                // The finish event {"syncData": 1} is posted to the main thread.
                SyncDataImpl.getInstance().startSyncDateFromWatch(mContext, new SyncStatusCallback() {
                    @Override
                    public void onStartSync() {
                        LogUtil.d("数据同步开始");
                        //同步开始
                        jsonMessageChannel.send("{\"" + syncData + "\": 0}");
                    }

                    @Override
                    public void onSyncFinish() {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //同步结束
                                jsonMessageChannel.send("{\"" + syncData + "\": 1}");
                            }
                        });
                        LogUtil.d("数据同步结束");
                    }
                });
                break;
            case isBleOpen://判断手机蓝牙是否已经打开
                // Reports whether the phone's Bluetooth adapter is on, as the BTClient sees it.
                boolean isOpen1 = BTClient.getInstance().isBleOpen();
                LogUtil.d("判断蓝牙是否打开:" + isOpen1);
                result.success(isOpen1);
                break;
            case bleParametersSet://每3秒请求一次蓝牙连接优先级
                // The task runs on the Timer's own background thread and only asks the BTClient
                // for the connection priority.
                TimerTask connectionPriorityTask = new TimerTask() {
                    @Override
                    public void run() {
                        LogUtil.d("蓝牙参数设置");
                        BTClient.getInstance().requestConnectionPriority();
                    }
                };
                // Each call cancels the previous Timer and schedules a new one with its own thread.
                // The first request comes after 3 s, then one every 3 s.
                if (connectionPriorityTimer != null) {
                    // Timer.cancel discards the old schedule, and a cancelled Timer cannot be
                    // reused, so a fresh one is built next.
                    connectionPriorityTimer.cancel();
                }
                connectionPriorityTimer = new Timer();
                // The first request comes after 3000 ms, then one every 3000 ms until a later call
                // cancels the timer.
                connectionPriorityTimer.schedule(connectionPriorityTask, 3000L, 3000L);
                break;
            case echoPackageTest://启动大包测试
                LogUtil.d("启动大包测试");
                // Starts the large-packet transfer test by sending its message id to the test
                // Handler.
                Message msg = TestHandler.getInstance().obtainMessage(Constant.MESSAGE_TEST_ID_BLE_TRANSMISSION_BIG_PACKAGE_START);
                msg.sendToTarget();
                break;
            case echoPackageTestSmall://启动小包测试
                LogUtil.d("启动小包测试");
                // The small-packet test adds Integer 2 as the message object, which TestHandler
                // receives in msg.obj.
                Message msgSmall = TestHandler.getInstance().obtainMessage(Constant.MESSAGE_TEST_ID_BLE_TRANSMISSION_SMALL_PACKAGE_START, Integer.valueOf(2));
                msgSmall.sendToTarget();
                break;
            case translatePackage://ota大文件传输
                LogUtil.d("ota大文件传输,路径:" + call.argument("filePath") + " end:" + call.argument("fileType"));
                String path = call.argument("filePath");
                // fileType is unboxed to int, so a missing argument throws here, before any thread
                // starts.
                int type = call.argument("fileType");
                //获取到传过来的文件路径
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TranslateManager.getInstance().translateFile(new File(path), type, new TranslateCallback() {
                            @Override
                            public void onWaitWatchStartOta() {
                                // Reports state 6 with progress 0 while the transfer waits for the
                                // watch to begin OTA.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 6, translateProgress, 0);
                                    }
                                });
                            }

                            @Override
                            public void onTranslateStart() {
                                // State 2 marks the start of the transfer to the watch.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 2, translateProgress, 0);
                                    }
                                });
                            }

                            @Override
                            public void onTranslateProgress(int progress) {
                                // State 3 carries the transfer progress value as reported by
                                // TranslateManager.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 3, translateProgress, progress);
                                    }
                                });
                            }

                            @Override
                            public void onTranslateFinish() {
                                // State 4 is always sent with progress 100, whatever the last
                                // progress update was.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 4, translateProgress, 100);
                                    }
                                });
                            }

                            @Override
                            public void onTranslateFail(int code) {
                                // State 5 puts the failure code in the translateProgress field
                                // instead of a percentage.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 5, translateProgress, code);
                                    }
                                });
                            }

                            @Override
                            public void onLoadFile(int progress) {
                                // State 0 reports progress while the file is being loaded, before
                                // any transfer starts.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 0, translateProgress, progress);
                                    }
                                });
                            }

                            @Override
                            public void onLoadFileFail() {
                                // State 1 with progress 0 means the file could not be loaded.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送状态
                                        invokeFlutterMethodEventByJSON(translateStatus, 1, translateProgress, 0);
                                    }
                                });
                            }
                        });
                    }
                });
                thread.start();
                break;

            case sendLogToServer://模拟收到手表的日志响应
                CommandJournalResponse commandJournalResponse = new CommandJournalResponse();
                // A fixed response object is fed into the receive path as if the watch had sent
                // it, so the normal journal-response handling runs without a device.
                commandJournalResponse.response = "FA:FC:9C:DE:8C\n";
                commandJournalResponse.mac_address = "FA:FC:9C:DE:8C\n";
                MessageManager.getInstance().receiveMessageFromDevice(commandJournalResponse);
                break;
            case syncRightNowTimeData://实时数据同步开关
                // The int switch goes to the SDK unchanged. Each real-time reading then arrives in
                // one of the three callbacks and is posted to the JSON channel.
                int openOrClose = (int) call.argument("openOrClose");
                LogUtil.d("同步实时数据,openOrClose:" + openOrClose);
                SyncDataImpl.getInstance().startSyncRightNowData(openOrClose, new SyncRightNowDataCallback() {
                    @Override
                    public void onDailyActiveSum(Sensor_data_daily_active_sum dailyActiveSum) {
                        // Every real-time callback serializes its message on the calling thread
                        // and posts only the send to the main thread.
                        String requestRightNowDailyActiveSum = new Gson().toJson(dailyActiveSum);
                        LogUtil.d("源生端->实时数据日常活动，返回:" + requestRightNowDailyActiveSum);
                        mMainHandler.post(() -> {
                            jsonMessageChannel.send(requestRightNowDailyActiveSum);
                        });
                    }

                    @Override
                    public void onDailyHrate(Sensor_data_daily_hrate dailyHrate) {
                        String requestRightNowDailyHrate = new Gson().toJson(dailyHrate);
                        LogUtil.d("源生端->实时数据心率数据，返回:" + requestRightNowDailyHrate);
                        mMainHandler.post(() -> {
                            jsonMessageChannel.send(requestRightNowDailyHrate);
                        });
                    }

                    @Override
                    public void onDailySpo(Sensor_data_daily_spo dailySpo) {
                        String requestRightNowDailySpo = new Gson().toJson(dailySpo);
                        LogUtil.d("源生端->实时数据血氧数据，返回:" + requestRightNowDailySpo);
                        mMainHandler.post(() -> {
                            jsonMessageChannel.send(requestRightNowDailySpo);
                        });
                    }
                });
                break;
            case openOrCloseWatchLogUpload://开关手表日志上传
                // The int becomes the tag of a CommandJournalRequest sent to the watch.
                int logOpenOrClose = (int) call.argument("openOrCloseWatchLogUpload");
                CommandJournalRequest commandJournalRequest = new CommandJournalRequest();
                commandJournalRequest.tag = logOpenOrClose;
                LogUtil.d("开关日志消息:" + W100Utils.toString(commandJournalRequest));
                MessageManager.getInstance().sendMessage(commandJournalRequest);
                break;

            case getSedentaryRemindConfig://获取手表久坐提醒设置
                // The Result is kept until the watch answers, then completed on the main thread
                // with the config as a JSON string.
                MessageManager.getInstance().getSedentaryRemindConfig(config -> {
                    mMainHandler.post(() -> {
                        String sedentaryConfigString = new Gson().toJson(config);
                        LogUtil.d("源生端->获取手表久坐提醒,返回:" + sedentaryConfigString);
                        result.success(sedentaryConfigString);
                    });
                });
                break;
            case syncWeiXin://发送微信测试通知给手表
                AppSystemNotification appSystemNotification = new AppSystemNotification();
                appSystemNotification.title = "微信";
                appSystemNotification.content = "微信测试消息,你好:" + System.currentTimeMillis();
                // Milliseconds are divided by 1000 and cast to int seconds. For example, 12,345 ms
                // gives 12.
                appSystemNotification.start_time_s = (int) (System.currentTimeMillis() / 1000L);
                appSystemNotification.package_name = "com.tencent.mm";
                appSystemNotification.highlight = 1;
                // makeMessageToSend is called with the notification before it is sent through
                // sendMessage.
                MessageManager.getInstance().makeMessageToSend(appSystemNotification, "weixin");
                LogUtil.d("发送系统通知:" + W100Utils.toString(appSystemNotification));
                MessageManager.getInstance().sendMessage(appSystemNotification);
                break;
            case sendSleepMsgToWatch://发送假数据给手表
                CommandTestRequest commandTestRequest = new CommandTestRequest();
                // A test request with test_function 999 is sent to the watch.
                commandTestRequest.test_function = 999;
                MessageManager.getInstance().sendMessage(commandTestRequest);
                break;
            case requestPermissions:
                MainActivity.getInstance().requestPermissions();
                break;
            case syncMessageRequest://处理数据同步数据，需要发送byte数组给手表
                // Dart sends a byte array, which arrives as byte[]. It is logged as hex and passed
                // unchanged to SyncDataManager for the watch.
                byte[] dataByte = call.argument("syncMessageRequest");
                LogUtil.d("数据同步->源生端收到flutter端服务器返回的byte数组发送给手表:" + W100Utils.bytesToHexString(dataByte));
                SyncDataManager.getInstance().sendSyncDataFromServerToWatch(dataByte);
                break;
            case syncMessageRequestTest://数据同步直接回调,test
                SyncMessage syncMessage = new SyncMessage();
                syncMessage.begin_seq = 1234;
                // Packs a SyncMessage with begin_seq 1234 into bytes and sends them back to Dart
                // under syncMessageRequest, exercising the Dart side of the sync path.
                byte[] sendSyncMessage = MessageManager.packMessage(syncMessage);
                mMainHandler.post(() -> {
                    invokeFlutterMethod(syncMessageRequest, sendSyncMessage);
                });

                break;
            case collectWatchLoggerRequest://手表日志收集请求,返回给源生端byte数组类型
                LogUtil.d("源生端收到flutter端模拟byte数组发送指令");
                CommandJournalResponse journalResponse = new CommandJournalResponse();
                journalResponse.mac_address = "11:22:33";
                journalResponse.response = "123456";
                // Packs a journal response built from fixed values, logs it twice in two formats,
                // and then invokes Flutter with the bytes on the main thread.
                byte[] journalResponseByte = MessageManager.packMessage(journalResponse);


                LogUtil.d("模拟byte数组内容:" + W100Utils.toString(journalResponseByte));
                LogUtil.d("模拟byte数组内容:" + W100Utils.bytesToHexString(journalResponseByte));
                mMainHandler.post(() -> {
                    invokeFlutterMethod(collectWatchLoggerRequest, journalResponseByte);
                });
                break;
            default:
                // Any method name without a matching case is answered as not implemented, so Dart
                // gets a MissingPluginException instead of waiting.
                result.notImplemented();
                break;
        }
    }

    private int addNum = 10;

    /**
     * 发送手机绑定请求
     */
    public void bindRequestByPhone(int code) {
        // The SDK reports the bind outcome through this callback. On failure the local bind record
        // is removed before status 8 is queued. On success it is recorded before status 7, so Dart
        // sees the status after the local state has been updated.
        MessageManager.getInstance().sendPhoneBindRequest(code, new IBtBindRequestCallback() {
            @Override
            public void onBindFail() {
                //解绑手表
                WatchBindManager.getInstance().unBindWatch(mContext);
                mMainHandler.post(() -> {
                    //绑定失败
                    invokeFlutterMethodEventByJSON(bleStatus, 8);
                });
            }

            @Override
            public void onBindSuccess() {
                //处理绑定成功后的业务逻辑
                WatchBindManager.getInstance().bindWatchSuccess(mContext);
                mMainHandler.post(() -> {
                    //绑定成功
                    invokeFlutterMethodEventByJSON(bleStatus, 7);
                });
            }
        });
    }
}

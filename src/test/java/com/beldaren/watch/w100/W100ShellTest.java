/*
 * Drives the app under Robolectric the way its Dart side would. For each test, setUp builds a
 * StandInWatch and a DartSide, and the test starts MainActivity when the handlers need it. Each
 * test then calls methods on the method channel and checks four things: the reply envelopes, the
 * JSON events and reverse method calls that DartSide records, and what the StandInWatch received.
 * Most effects arrive asynchronously, so checks poll through DartSide.await, which idles the main
 * looper for up to five seconds. tearDown clears the binding, receiver, callback and user id held
 * in static singletons.
 */
package com.beldaren.watch.w100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.peers.StandInWatch;
import cn.beldaren.watch.sdk.bluetooth.BlueToothManager;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.service.BleService;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.w100.messages.CommandJournalRequest;
import cn.beldaren.watch.w100.messages.CommandJournalResponse;
import cn.beldaren.watch.w100.messages.CommandPhoneAskPair;
import cn.beldaren.watch.w100.messages.CommandTestRequest;
import cn.beldaren.watch.w100.messages.CommandTimeSync;
import cn.beldaren.watch.w100.messages.Device_base_info;
import cn.beldaren.watch.w100.messages.PhoneControlRequest;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Sensor_data_battery;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;
import cn.beldaren.watch.w100.messages.Sensor_data_weather;
import cn.beldaren.watch.w100.messages.SyncMessage;
import cn.beldaren.watch.w100.messages.Wrist_lightup_config;

import com.google.gson.Gson;
import com.xiaomi.account.openauth.i_2;

import io.flutter.plugin.common.MethodCall;

/**
 * Program 1 as Dart drives it: the application and main screen start, then every method group of
 * "flutter_native_channel" is called as Dart calls it, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class W100ShellTest {
    /**
     * The one watch address in every test: StandInWatch is built with it, connectBle links it, and
     * getWatchType derives a file name from it.
     */
    private static final String MAC = "C0:11:22:33:12:34";
    private Application mApp;
    private StandInWatch mWatch;
    private DartSide mDart;
    /**
     * Set only by startMainScreen; the main-screen test keeps it to drive the activity through
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * Runs before each test, so every test gets a fresh watch and fresh channel handlers.
     */
    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Bluetooth is switched on before the StandInWatch exists, so the watch and the SDK both
        // see an enabled adapter.
        StandInWatch.phoneBluetoothOn();
        mWatch = new StandInWatch(MAC);
        // A static field, so a value set by an earlier test would otherwise carry into this one.
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = "";
        // Built last: its constructor registers the Dart-side handlers on the engine's executor,
        // replacing any handlers left by the previous test.
        mDart = new DartSide();
    }

    /**
     * The managers below are singletons whose state outlives each test's application, so they are
     * reset here in the same order for every test.
     */
    @After
    public void tearDown() {
        WatchBindManager.getInstance().unBindWatch(mApp);
        BlueToothManager.getInstance().unRegisterReceiverBleState(mApp);
        MessageManager.getInstance().setMessageCallback(null);
        // requestXiaoMiCode answers by whether this is set, so a value left by one test would
        // change the reply in the next.
        i_2.sSignedInUserId = null;
        // Runs whatever the resets above posted to the main looper, so nothing fires during the
        // next test.
        DartSide.idle();
    }

    /**
     * setup() moves the activity through create, start and resume, which is where the managers and
     * the engine are wired.
     */
    private MainActivity startMainScreen() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        return mMain.get();
    }

    /**
     * Unwraps a reply envelope. The method name is the assertion message, so a failure names the
     * call. A null envelope (not implemented) throws on the index rather than failing the assert.
     * NO_REPLY fails the assert because its first slot is "no reply".
     */
    private Object result(String method, Object arguments) {
        Object[] reply = mDart.call(method, arguments);
        assertEquals(method, "success", reply[0]);
        return reply[1];
    }

    /**
     * Pairs alternate arguments as key then value. For example, ("a", 1, "b", 2) gives {a=1, b=2},
     * and no arguments give an empty map. An odd count throws on the missing value, and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void awaitEvent(String text) throws InterruptedException {
        // contains uses exact string equality, so spacing must match the decoded text, as in
        // {"bleStatus": 2}. The message lists every event seen, to help diagnose a timeout.
        assertTrue(text + " in " + mDart.events, DartSide.await(() -> mDart.events.contains(text)));
    }

    private MethodCall awaitInvoked(String method) throws InterruptedException {
        // The wait is satisfied by any matching call already recorded. Tests that need a new call
        // clear mDart.invoked first.
        assertTrue(method, DartSide.await(() -> mDart.invoked.stream().anyMatch(c -> c.method.equals(method))));
        // reduce keeps the later element each time, so this returns the most recent call of that
        // method.
        return mDart.invoked.stream().filter(c -> c.method.equals(method)).reduce((a, b) -> b).get();
    }

    /** Main screen up, then Dart links an unbound watch by its address, as after a scan. */
    private void connect() throws InterruptedException {
        startMainScreen();
        mWatch.advertise();
        // The reply is ignored: the link comes up asynchronously, so success is judged by the
        // watch and the status event below.
        mDart.call("connectBle", args("macAddress", MAC));
        assertTrue(mWatch.awaitConnected(5000));
        awaitEvent("{\"bleStatus\": 2}");
    }

    @Test
    public void appStartOpensBothChannels() throws Exception {
        // getPlatformVersion answers with the OS release string.
        assertNotNull(AppApplication.getInstance());
        assertEquals(Build.VERSION.RELEASE, result("getPlatformVersion", null));
        // A method with no handler answers with a null envelope, not an error.
        assertNull(mDart.call("noSuchMethod", null));
        // initSdk gets no answer within the single looper idle that call performs.
        assertEquals(DartSide.NO_REPLY, mDart.call("initSdk", null));
        // message() does not idle the looper, so this passes only because the reply arrives
        // synchronously.
        assertEquals("Reply from Android", mDart.message("hello"));
        mDart.call("getWeather", null);
        // getWeather is answered by native invoking getWeather back on Dart, with null arguments.
        assertNull(awaitInvoked("getWeather").arguments);
    }

    @Test
    public void mainScreenStartsManagersAndReconnectsTheBoundWatch() throws Exception {
        // Saving and marking the watch bound before the main screen starts makes the screen
        // reconnect it on its own, with no connectBle call.
        WatchBindManager.getInstance().saveWatch(mApp, StandInWatch.adapter().getRemoteDevice(MAC));
        WatchBindManager.getInstance().bindWatchSuccess(mApp);
        MainActivity main = startMainScreen();
        assertEquals(main.getFlutterEngine(), io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("d_stack_engine"));
        // Starting the main screen also starts BleService, and MessageManager takes the activity
        // as its context.
        assertEquals(BleService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertEquals(main, MessageManager.getInstance().getContext());
        mWatch.advertise();
        assertTrue(mWatch.awaitConnected(5000));
        awaitEvent("{\"bleStatus\": 2}");
        // The status-10 event must come before the status-2 event; indexOf finds the first of
        // each.
        int scan = mDart.events.indexOf("{\"bleStatus\": 10}");
        assertTrue(mDart.events.toString(), scan >= 0 && scan < mDart.events.indexOf("{\"bleStatus\": 2}"));

        Request_get_data weather = new Request_get_data();
        weather.data_catagory = CatagoryEnum.SENSOR_DATA_WEATHER;
        // A weather data request from the watch makes native invoke getWeather on Dart.
        mWatch.send(weather);
        awaitInvoked("getWeather");
        mWatch.send(new CommandPhoneAskPair());
        awaitEvent("{\"bleStatus\": 6}");
        // After the pair request, isBindAlready reports false even though the watch was bound at
        // the start of this test.
        assertEquals(false, result("isBindAlready", null));

        // Destroying the main screen drops the watch link, which the next line waits for.
        mMain.pause().stop().destroy();
        assertTrue(DartSide.await(() -> !mWatch.isConnected()));
    }

    @Test
    public void bindUnbindAndTestModes() throws Exception {
        connect();
        // With online test mode on, bindRequestByPhone returns the watch's pairCode, so 999 proves
        // that value travelled from the watch.
        mWatch.pairCode = 999;
        assertEquals(true, result("setOnlineTestModeOpenOrClose", args("setOnlineTestModeOpenOrClose", true)));
        assertEquals(999, result("bindRequestByPhone", null));
        awaitEvent("{\"bleStatus\": 7}");
        assertEquals(true, result("isBindAlready", null));

        // Each set call answers with the value it stored; both test modes are turned off before
        // the second bind.
        assertEquals(false, result("setOnlineTestModeOpenOrClose", args("setOnlineTestModeOpenOrClose", false)));
        assertEquals(false, result("setFactoryTestModeOpenOrClose", args("setFactoryTestModeOpenOrClose", false)));
        int code = (int) result("bindRequestByPhone", null);
        // With the test modes off, the code is not 999 but a four-digit number from 1000 to 9999.
        assertTrue(code >= 1000 && code <= 9999);
        awaitEvent("{\"bleStatus\": 8}");
        assertEquals(false, result("isBindAlready", null));

        // Forces the bound state so that unBindWatch has a binding to undo.
        WatchBindManager.getInstance().bindWatchSuccess(mApp);
        assertEquals(DartSide.NO_REPLY, mDart.call("unBindWatch", null));
        awaitEvent("{\"bleStatus\": 9}");
        assertEquals(false, result("isBindAlready", null));
    }

    @Test
    public void bleConnectStatusOnAndMac() throws Exception {
        connect();
        // While linked, getBleConnectStatus reports 4. After the disconnect it reports a value
        // below 2.
        assertEquals(4, result("getBleConnectStatus", null));
        assertEquals(true, result("isBleOpen", null));
        // getMacAddress reports GattAdapter.mMacAddress, and the next line shows that connect
        // stored MAC there.
        assertEquals(GattAdapter.mMacAddress, result("getMacAddress", null));
        assertEquals(MAC, GattAdapter.mMacAddress);
        mDart.call("disconnectBle", null);
        awaitEvent("{\"bleStatus\": 4}");
        assertTrue(DartSide.await(() -> !mWatch.isConnected()));
        assertTrue((int) result("getBleConnectStatus", null) < 2);
    }

    @Test
    public void watchAnswersAndSettingsReachTheWatch() throws Exception {
        connect();
        // The battery and info must be set before the requests, since the watch answers from these
        // fields.
        mWatch.battery = new Sensor_data_battery();
        mWatch.battery.level = 77;
        mWatch.info = new Device_base_info();
        mDart.call("getWatchBattery", null);
        assertTrue(DartSide.await(() -> mDart.events.stream().anyMatch(e -> e.contains("\"level\":77"))));
        mDart.call("getWatchInfo", null);
        // The info event is matched by the catagory number it carries, not by its field values.
        assertTrue(DartSide.await(() -> mDart.events.stream().anyMatch(e -> e.contains("\"catagory\":" + CatagoryEnum.DEVICE_BASE_INFO))));

        // Each config string lacks its closing brace. The call appends one to form valid JSON,
        // while the check uses the prefix plus a comma. For example, the sedentary config must
        // arrive as the Gson text of the received message, which starts with those four fields in
        // that order and has at least one more field.
        String[][] configs = {{"sedentaryRemindConfig", "{\"enable\":1,\"start_minute\":540,\"end_minute\":1080,\"interval_minute\":60"},
                {"notDisturbConfig", "{\"enable\":1,\"start_minute\":1320,\"end_minute\":420"},
                {"regularRemindConfig", "{\"remind_type\":1,\"enable\":1,\"start_minute\":480,\"end_minute\":1200,\"interval_minute\":90"},
                {"menstrualRemindConfig", "{\"enable\":1,\"start_time_s\":1700000000,\"period_days\":5,\"cycle_days\":28"},
                {"healthMeasureConfig", "{\"enable\":1,\"interval_minute\":30"}};
        // Parallel to configs: catagories[i] is the message type the watch must receive for
        // configs[i].
        int[] catagories = {CatagoryEnum.SEDENTARY_MONITOR_CONFIG, CatagoryEnum.NOT_DISTURB_CONFIG, CatagoryEnum.REGULAR_REMIND_CONFIG,
                CatagoryEnum.MENSTRUAL_REMIND_CONFIG, CatagoryEnum.HEALTH_MEASURE_CONFIG};
        for (int i = 0; i < configs.length; i++) {
            mDart.call(configs[i][0], args(configs[i][0], configs[i][1] + "}"));
            String got = new Gson().toJson(mWatch.await(catagories[i], 5000));
            assertTrue(got, got.startsWith(configs[i][1] + ","));
        }

        assertEquals(true, result("setSwitchRaiseWristLightUp", args("setSwitchRaiseWristLightUp", true)));
        // Turning the switch on reaches the watch as a wrist config whose enable is 1, and the get
        // call then reads true.
        assertEquals(1, ((Wrist_lightup_config) mWatch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000)).enable);
        assertEquals(true, result("getSwitchRaiseWristLightUp", null));

        // Two sends differ only in code and city. The check that the watch received one weather
        // message shows the code "1" send never reached it; the one that arrived is the code "0"
        // send.
        String weather = "{\"code\":\"%s\",\"data\":{\"city\":\"%s\",\"temperature\":21}}";
        mDart.call("sendWeatherInfoToWatch", args("sendWeatherInfoToWatch", String.format(weather, "1", "Nowhere")));
        mDart.call("sendWeatherInfoToWatch", args("sendWeatherInfoToWatch", String.format(weather, "0", "Hangzhou")));
        Sensor_data_weather sent = mWatch.await(CatagoryEnum.SENSOR_DATA_WEATHER, 5000);
        assertEquals("Hangzhou", sent.city);
        assertEquals(1, mWatch.received(CatagoryEnum.SENSOR_DATA_WEATHER).size());
    }

    @Test
    public void sedentaryConfigIsAskedOfTheWatch() throws Exception {
        connect();
        // The config is set first, so the read-back below has a known value to match by prefix.
        String config = "{\"enable\":1,\"start_minute\":600,\"end_minute\":1020,\"interval_minute\":45";
        mDart.call("sedentaryRemindConfig", args("sedentaryRemindConfig", config + "}"));
        Object[][] reply = {null};
        // Sent straight on the executor rather than through mDart.call, because call idles only
        // once and this answer comes later; await below polls until the reply lands.
        boost.engine.session.SessionProto.getInstance().getEngine().getDartExecutor().sendFromDart(DartSide.METHODS,
                new MethodCall("getSedentaryRemindConfig", null), r -> reply[0] = (Object[]) r);
        assertTrue(DartSide.await(() -> reply[0] != null));
        assertTrue((String) reply[0][1], ((String) reply[0][1]).startsWith(config + ","));
    }

    @Test
    public void bleParametersSetAsksForTheHighPriority() throws Exception {
        connect();
        mDart.call("bleParametersSet", null);
        // bleParametersSet has no direct reply to check; its effect is the watch link's connection
        // priority.
        assertTrue(DartSide.await(() -> mWatch.getConnectionPriority() == BluetoothGatt.CONNECTION_PRIORITY_HIGH));
    }

    @Test
    public void watchSilencesTheRingingCall() throws Exception {
        connect();
        TelecomManager telecom = (TelecomManager) mApp.getSystemService(Context.TELECOM_SERVICE);
        // Registers a ringing incoming call, so the watch's control request has a call to silence.
        telecom.addNewIncomingCall(new PhoneAccountHandle(new ComponentName(mApp, MainActivity.class), "sim"), new Bundle());
        mWatch.send(new PhoneControlRequest());
        assertTrue(DartSide.await(() -> !shadowOf(telecom).isRinging()));
    }

    /**
     * Each switch keeps its own value and setting one leaves the others unchanged. Defaults seen
     * here: weather sync off, call notification on.
     */
    @Test
    public void switchesKeepTheirOwnValues() {
        startMainScreen();
        assertEquals(false, result("getSwitchWeatherSyncNotification", null));
        assertEquals(true, result("setSwitchWeatherSyncNotification", args("setSwitchWeatherSyncNotification", true)));
        assertEquals(true, result("getSwitchWeatherSyncNotification", null));
        assertEquals(true, result("getSwitchCallPhoneNotification", null));
        assertEquals(false, result("setSwitchFindPhone", args("setSwitchFindPhone", false)));
        assertEquals(false, result("getSwitchFindPhone", null));
        assertEquals(true, result("getSwitchCallPhoneNotification", null));
        assertEquals(false, result("setSwitchCallPhoneNotification", args("setSwitchCallPhoneNotification", false)));
        // The call-notification value is stored in shared preferences under this key, so it is
        // read there as well as through the channel.
        assertFalse(SharePreferenceUtils.queryBooleanByKey(mApp, "SWITCH_CALL_PHONE_NOTIFICATION"));
        assertEquals(false, result("getSwitchFindPhone", null));
        assertEquals(true, result("setSwitchFindPhone", args("setSwitchFindPhone", true)));
        assertEquals(false, result("getSwitchCallPhoneNotification", null));
    }

    @Test
    public void notificationManagementListsAndSwitchesApps() {
        // Registered as a launcher activity before the main screen starts, so this package appears
        // in the notification app list.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.tencent.mm";
        app.activityInfo.name = "com.tencent.mm.Main";
        app.nonLocalizedLabel = "WeChat";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        startMainScreen();
        assertEquals(true, result("setSwitchNotificationManageStatus", args("setSwitchNotificationManageStatus", true)));
        assertEquals(true, result("getSwitchNotificationManageStatus", null));
        String list = (String) result("getNotificationAppList", null);
        // With the master switch on, the package is listed as both checked and enabled.
        assertTrue(list, list.contains("\"appPackageName\":\"com.tencent.mm\",\"checked\":true,\"enabled\":true"));

        // Sends enabled false as well, but the list afterwards shows enabled true: the stored
        // entry keeps only checked, while enabled follows the master switch.
        String off = "{\"appName\":\"WeChat\",\"appPackageName\":\"com.tencent.mm\",\"checked\":false,\"enabled\":false}";
        assertTrue(((String) result("switchOneAppNotification", args("switchOneAppNotification", off))).contains("\"checked\":false"));
        assertTrue(((String) result("getNotificationAppList", null)).contains("\"checked\":false,\"enabled\":true"));
        assertEquals(false, result("setSwitchNotificationManageStatus", args("setSwitchNotificationManageStatus", false)));
        // Turning the master switch off marks the listed apps enabled false.
        assertTrue(((String) result("getNotificationAppList", null)).contains("\"enabled\":false"));
        assertEquals(false, result("getSwitchNotificationManageStatus", null));
    }

    @Test
    public void dialCallControlMediaKeysAndPermissions() {
        MainActivity main = startMainScreen();
        // Clears activities started during setup, so the next one read is the dialer intent.
        shadowOf(mApp).clearNextStartedActivities();
        // callPhone sends no reply; its effect is a dial intent whose data is the number given a
        // tel: scheme.
        assertEquals(DartSide.NO_REPLY, mDart.call("callPhone", "10086"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        TelecomManager telecom = (TelecomManager) mApp.getSystemService(Context.TELECOM_SERVICE);
        telecom.addNewIncomingCall(new PhoneAccountHandle(new ComponentName(mApp, MainActivity.class), "sim"), new Bundle());
        assertTrue(shadowOf(telecom).isRinging());
        assertEquals(DartSide.NO_REPLY, mDart.call("quietCallOn", null));
        // quietCallOn silences the ringing call at once, within the single idle of call.
        assertFalse(shadowOf(telecom).isRinging());
        assertEquals(DartSide.NO_REPLY, mDart.call("endCall", null));

        mDart.call("mediaKey", args("mediaKey", KeyEvent.KEYCODE_MEDIA_NEXT));
        List<KeyEvent> keys = shadowOf((AudioManager) mApp.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        // One mediaKey call dispatches two key events; the second is the key-up for the requested
        // key code.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());

        mDart.call("requestPermissions", null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.CALL_PHONE"));
        // The grant result 0 is PackageManager.PERMISSION_GRANTED. Answering request 1 this way
        // makes the activity issue a further request with code 100.
        main.onRequestPermissionsResult(1, new String[]{"android.permission.CALL_PHONE"}, new int[]{0});
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void syncQueriesStreamAndTime() throws Exception {
        // Seconds, the unit the history timestamps and query windows use.
        int now = (int) (System.currentTimeMillis() / 1000L);
        Sensor_data_daily_active_sum day = new Sensor_data_daily_active_sum();
        // Sixty seconds old, so it falls in the window now minus 3600 to now and outside now minus
        // 7200 to now minus 3600, whose answer is the empty list.
        day.update_timestamp = now - 60;
        day.sum_step = 4321;
        // Placed in the watch history before connecting, so syncData finds it.
        mWatch.history.put(CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_ARRAY, new java.util.ArrayList<>(Arrays.asList(day)));
        connect();
        mDart.call("syncData", null);
        awaitEvent("{\"syncData\": 1}");
        int start = mDart.events.indexOf("{\"syncData\": 0}");
        // The sync start event (syncData 0) must come before the finish event (syncData 1).
        assertTrue(start >= 0 && start < mDart.events.indexOf("{\"syncData\": 1}"));
        String rows = (String) result("dailyActive", args("startTimeS", now - 3600, "endTimeS", now));
        assertTrue(rows, rows.contains("\"sum_step\":4321"));
        assertEquals("[]", result("dailyActive", args("startTimeS", now - 7200, "endTimeS", now - 3600)));
        // No other history was given, so each of these queries answers an empty JSON array over
        // the same window.
        for (String query : new String[]{"heartRateQuery", "bloodOxygenQuery", "dailyRhrQuery", "sportRecordQuery",
                "sportSensorDataSportModeQuery", "sportSensorDataSportHeartQuery"}) {
            assertEquals(query, "[]", result(query, args("startTimeS", now - 3600, "endTimeS", now)));
        }

        Sensor_data_daily_active_sum sample = new Sensor_data_daily_active_sum();
        sample.sum_step = 55;
        mWatch.rightNowSamples.add(sample);
        // openOrClose 1 starts the live sample stream, and the sum_step 55 sample must reach Dart
        // as an event; 0 stops it.
        mDart.call("syncRightNowTimeData", args("openOrClose", 1));
        assertTrue(DartSide.await(() -> mDart.events.stream().anyMatch(e -> e.contains("\"sum_step\":55"))));
        mDart.call("syncRightNowTimeData", args("openOrClose", 0));

        mDart.call("syncTime", null);
        CommandTimeSync time = mWatch.await(CatagoryEnum.COMMANDTIMESYNC, 5000);
        // The sent time must be within a minute of the test's own clock.
        assertTrue(Math.abs(time.time_s - now) < 60);
        // Without this, the next await could return the earlier time sync instead of the one
        // syncTime0 sends.
        mWatch.clearReceived();
        mDart.call("syncTime0", null);
        assertEquals(0, ((CommandTimeSync) mWatch.await(CatagoryEnum.COMMANDTIMESYNC, 5000)).time_s);
    }

    @Test
    public void transferLogsRelayAndTestPushes() throws Exception {
        connect();
        File file = new File(mApp.getCacheDir(), "watch.bin");
        // 3000 zero bytes; the transfer finishes with status 4 at progress 100, and the watch must
        // have received all 3000.
        Files.write(file.toPath(), new byte[3000]);
        mDart.call("translatePackage", args("filePath", file.getPath(), "fileType", 1));
        awaitEvent("{\"translateStatus\":4,\"translateProgress\":100}");
        assertEquals(3000, mWatch.receivedFile().length);

        mWatch.journal = "boot ok";
        mDart.call("openOrCloseWatchLogUpload", args("openOrCloseWatchLogUpload", 1));
        // A log upload value of 1 reaches the watch as a journal request with tag 1. The watch's
        // response is then passed to Dart as packed bytes under collectWatchLoggerRequest.
        assertEquals(1, ((CommandJournalRequest) mWatch.await(CatagoryEnum.COMMANDJOURNALREQUEST, 5000)).tag);
        byte[] log = (byte[]) awaitInvoked("collectWatchLoggerRequest").arguments;
        assertEquals(MAC, ((CommandJournalResponse) MessageManager.unpackMessage(log)).mac_address);
        // Cleared so awaitInvoked waits for a new call rather than the one recorded above.
        mDart.invoked.clear();
        mDart.call("collectWatchLoggerRequest", null);
        // Called from Dart, collectWatchLoggerRequest sends back a response built on the phone,
        // whose mac_address is not the watch's.
        byte[] fake = (byte[]) awaitInvoked("collectWatchLoggerRequest").arguments;
        assertEquals("11:22:33", ((CommandJournalResponse) MessageManager.unpackMessage(fake)).mac_address);

        SyncMessage fromServer = new SyncMessage();
        fromServer.begin_seq = 42;
        // A packed message from Dart is unpacked and relayed to the watch, keeping its begin_seq.
        mDart.call("syncMessageRequest", args("syncMessageRequest", MessageManager.packMessage(fromServer)));
        assertEquals(42, ((SyncMessage) mWatch.await(CatagoryEnum.SYNCMESSAGE, 5000)).begin_seq);
        // syncMessageRequestTest makes native invoke syncMessageRequest on Dart, with a message
        // whose begin_seq is 1234.
        mDart.call("syncMessageRequestTest", null);
        byte[] relayed = (byte[]) awaitInvoked("syncMessageRequest").arguments;
        assertEquals(1234, ((SyncMessage) MessageManager.unpackMessage(relayed)).begin_seq);

        mDart.call("sendSleepMsgToWatch", null);
        assertEquals(999, ((CommandTestRequest) mWatch.await(CatagoryEnum.COMMANDTESTREQUEST, 5000)).test_function);
        mDart.call("syncWeiXin", null);
        assertNotNull(mWatch.await(CatagoryEnum.APPSYSTEMNOTIFICATION, 5000));
        mDart.call("echoPackageTestSmall", null);
        assertNotNull(mWatch.await(CatagoryEnum.COMMANDAUTOTEST, 5000));
        mDart.call("getWatchType", args("getWatchType", MAC));
        // getWatchType writes a file under zpl/ whose name is MAC with the colons dropped, plus
        // ".zpl".
        assertTrue(new File(mApp.getFilesDir(), "zpl/C01122331234.zpl").exists());
    }

    @Test
    public void xiaomiCodeAnswersEitherWay() throws Exception {
        startMainScreen();
        Object[][] reply = {null};
        // The executor is used directly because the answer comes after the single idle that
        // mDart.call allows.
        io.flutter.embedding.engine.dart.DartExecutor executor = boost.engine.session.SessionProto.getInstance().getEngine().getDartExecutor();
        executor.sendFromDart(DartSide.METHODS, new MethodCall("requestXiaoMiCode", null), r -> reply[0] = (Object[]) r);
        assertTrue(DartSide.await(() -> reply[0] != null));
        // With no signed-in user id, the reply map carries an empty code and a non-empty error.
        Map<?, ?> error = (Map<?, ?>) reply[0][1];
        assertEquals("", error.get("code"));
        assertFalse(((String) error.get("error")).isEmpty());

        // With a user id set, the roles swap: the error is empty and the code is non-empty.
        // tearDown clears the id again.
        i_2.sSignedInUserId = "86001";
        reply[0] = null;
        executor.sendFromDart(DartSide.METHODS, new MethodCall("requestXiaoMiCode", null), r -> reply[0] = (Object[]) r);
        assertTrue(DartSide.await(() -> reply[0] != null));
        Map<?, ?> code = (Map<?, ?>) reply[0][1];
        assertEquals("", code.get("error"));
        assertFalse(((String) code.get("code")).isEmpty());
    }

    @Test
    public void dartRouteOpensTheNativeScreen() {
        MainActivity main = startMainScreen();
        shadowOf(mApp).clearNextStartedActivities();
        // Goes on the d_stack channel. The webView route opens WebViewActivity, carries the
        // webViewKey param as an intent extra, and answers true.
        Object[] reply = mDart.call("d_stack", "openContainer", args("url", "webView", "params", args("webViewKey", "http://127.0.0.1/help")));
        assertEquals(true, reply[1]);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(cn.beldaren.watch.sdk.ui.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", page.getStringExtra("webViewKey"));
        // An unknown route starts no activity.
        mDart.call("d_stack", "openContainer", args("url", "noSuchRoute", "params", null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

/*
 * Runs MessageManager against the watch peer mWatch from WatchLinkTestBase, in both directions.
 * After connect(), a test either makes a phone-side call and then waits on mWatch.await for the
 * message of a given CatagoryEnum, or has mWatch send a message and waits for the phone to react.
 * Callbacks push their answers into the shared mResults queue. Each poll uses a 5-second timeout,
 * so a missing answer comes back as null and fails the assertion instead of hanging. clearReceived
 * is called between two sends of the same category so that the second await cannot match the first
 * message.
 */
package cn.beldaren.watch.sdk.manager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.bluetooth.callback.IBtBindRequestCallback;
import cn.beldaren.watch.sdk.entitiy.WeatherEntity;
import cn.beldaren.watch.sdk.huabaoImpl.bleSdkWrapper.HuabaoImpl;
import cn.beldaren.watch.sdk.interfac.factory.HuabaoSdkFactory;
import cn.beldaren.watch.sdk.manager.rpc.RpcService;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.utils.RandomUtils;
import cn.beldaren.watch.w100.messages.AppSystemMMS;
import cn.beldaren.watch.w100.messages.AppSystemNotification;
import cn.beldaren.watch.w100.messages.AppTencentMM;
import cn.beldaren.watch.w100.messages.CommandPhoneAskPair;
import cn.beldaren.watch.w100.messages.CommandTimeSync;
import cn.beldaren.watch.w100.messages.CommandTouchEvent;
import cn.beldaren.watch.w100.messages.Device_base_info;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Sensor_data_battery;
import cn.beldaren.watch.w100.messages.Sensor_data_weather;
import cn.beldaren.watch.w100.messages.Wrist_lightup_config;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest extends WatchLinkTestBase {

    /**
     * Holds at most 10 results; add throws IllegalStateException once it is full. JUnit 4 builds a
     * new test instance for each method, so every test starts with an empty queue.
     */
    private final BlockingQueue<Object> mResults = new ArrayBlockingQueue<>(10);

    /**
     * Sends a bind request with the given code and blocks up to 5 seconds for the outcome:
     * "success", "fail", or null if neither callback fired. onBindSuccess records the bind with
     * WatchBindManager before it adds "success", so hasBindWatch is already true when this method
     * returns.
     */
    private String bind(int code) throws InterruptedException {
        MessageManager.getInstance().sendPhoneBindRequest(code, new IBtBindRequestCallback() {
            public void onBindSuccess() {
                WatchBindManager.getInstance().bindWatchSuccess(mContext);
                mResults.add("success");
            }

            public void onBindFail() {
                mResults.add("fail");
            }
        });
        return (String) mResults.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void bindWithTheCodeTheWatchConfirmsThenUnbind() throws Exception {
        connect();
        // The watch accepts only this pair code, so the later bind(1234) must fail and leave no
        // bound watch behind.
        mWatch.pairCode = 4321;

        assertEquals("fail", bind(1234));
        assertFalse(WatchBindManager.getInstance().hasBindWatch(mContext));
        assertEquals("success", bind(4321));
        // The CommandPhoneAskPair recorded by the watch carries 4321, the code that succeeded.
        assertEquals(4321, ((CommandPhoneAskPair) mWatch.await(CatagoryEnum.COMMANDPHONEASKPAIR, 0)).pair_code);
        assertTrue(WatchBindManager.getInstance().hasBindWatch(mContext));

        WatchBindManager.getInstance().unBindWatch(mContext);
        assertFalse(WatchBindManager.getInstance().hasBindWatch(mContext));
        assertNull(WatchBindManager.getInstance().getBindWatchAddress(mContext));
        // Unbinding also drops the link; waitFor keeps polling until the watch reports that it is
        // disconnected.
        waitFor(() -> !mWatch.isConnected());
    }

    @Test
    public void bindRequestStartedByTheWatchReachesTheMessageCallback() throws Exception {
        // The callback is installed before connect(). Only onBindRequestByPhone records anything,
        // so the poll below can only see the bind request.
        MessageManager.getInstance().setMessageCallback(new IMessageCallback() {
            public void onRequestWeather() { }
            public void onCollectWatchLoggerRequest(byte[] controlBytes) { }
            public void onSyncMessageRequest(byte[] controlBytes) { }
            public void onBindRequestByPhone() {
                mResults.add("bindRequest");
            }
        });
        connect();

        // An empty CommandPhoneAskPair sent by the watch is routed by MessageManager to
        // onBindRequestByPhone.
        mWatch.send(new CommandPhoneAskPair());
        assertEquals("bindRequest", mResults.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void batteryAndDeviceInfoComeFromTheWatch() throws Exception {
        // The watch answers battery and info requests from these fields, so they are filled in
        // before the link comes up.
        mWatch.battery = new Sensor_data_battery();
        mWatch.battery.level = 77;
        mWatch.battery.charging = 2;
        mWatch.info = new Device_base_info();
        mWatch.info.device_sn = "SN0042";
        connect();

        // getWatchBattery answers asynchronously through the lambda, and the lambda queues the
        // result for the poll below.
        MessageManager.getInstance().getWatchBattery(battery -> mResults.add(battery));
        Sensor_data_battery battery = (Sensor_data_battery) mResults.poll(5, TimeUnit.SECONDS);
        assertEquals(77, battery.level);
        assertEquals(2, battery.charging);
        MessageManager.getInstance().getWatchInfo(info -> mResults.add(info));
        assertEquals("SN0042", ((Device_base_info) mResults.poll(5, TimeUnit.SECONDS)).device_sn);
    }

    @Test
    public void messagesLongerThanTheMtuArriveWholeBothWays() throws Exception {
        // Builds 120 entries of the form "消息0,", "消息1,", and so on. That makes 610 characters (40
        // + 450 + 120), or 1090 bytes as UTF-8, far more than fits in one packet.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append("消息").append(i).append(',');
        }
        mWatch.info = new Device_base_info();
        // The same long text goes in the watch's sw_version, so the watch-to-phone reply has to be
        // reassembled as well.
        mWatch.info.sw_version = text.toString();
        connect();

        AppSystemNotification notification = new AppSystemNotification();
        notification.content = text.toString();
        MessageManager.getInstance().sendMessage(notification);
        AppSystemNotification got = mWatch.await(CatagoryEnum.APPSYSTEMNOTIFICATION, 5000);
        assertEquals(text.toString(), got.content);

        MessageManager.getInstance().getWatchInfo(info -> mResults.add(info));
        assertEquals(text.toString(), ((Device_base_info) mResults.poll(5, TimeUnit.SECONDS)).sw_version);
    }

    @Test
    public void timeSyncSetsTheWatchClock() throws Exception {
        connect();
        // The HuabaoImpl from the factory must be given a context through init before setTime is
        // used.
        HuabaoImpl huabao = (HuabaoImpl) HuabaoSdkFactory.createMessage(HuabaoSdkFactory.SdkType.SDK_HUABAO);
        huabao.init(mContext);

        // The time is taken in seconds before the call. The sync is accepted if it lies within the
        // 5 seconds after this, e.g. before = 1000 allows time_s values from 1000 to 1005.
        long before = System.currentTimeMillis() / 1000L;
        huabao.setTime((command, result) -> mResults.add(command + ":" + result));
        assertEquals(CatagoryEnum.COMMANDTIMESYNC + ":true", mResults.poll(5, TimeUnit.SECONDS));
        CommandTimeSync sync = mWatch.await(CatagoryEnum.COMMANDTIMESYNC, 5000);
        assertTrue(sync.time_s >= before && sync.time_s <= before + 5);

        mWatch.clearReceived();
        MessageManager.getInstance().timeSync0ToWatch();
        // timeSync0ToWatch sends a time of 0, unlike setTime, which sends the current time.
        assertEquals(0, ((CommandTimeSync) mWatch.await(CatagoryEnum.COMMANDTIMESYNC, 5000)).time_s);
    }

    @Test
    public void wristLightUpSwitchReachesTheWatch() throws Exception {
        connect();

        // false is sent as enable 0 and true as enable 1. The queue is cleared in between so the
        // second await sees the new config.
        MessageManager.getInstance().setSwitchRaiseWristLightUp(false);
        assertEquals(0, ((Wrist_lightup_config) mWatch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000)).enable);
        mWatch.clearReceived();
        MessageManager.getInstance().setSwitchRaiseWristLightUp(true);
        assertEquals(1, ((Wrist_lightup_config) mWatch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000)).enable);
    }

    @Test
    public void weatherAskedForByTheWatchIsSentToIt() throws Exception {
        MessageManager.getInstance().setMessageCallback(new IMessageCallback() {
            public void onRequestWeather() {
                mResults.add("weather?");
            }
            public void onCollectWatchLoggerRequest(byte[] controlBytes) { }
            public void onSyncMessageRequest(byte[] controlBytes) { }
            public void onBindRequestByPhone() { }
        });
        connect();
        // A Request_get_data asking for SENSOR_DATA_WEATHER is what reaches onRequestWeather.
        Request_get_data ask = new Request_get_data();
        ask.data_catagory = CatagoryEnum.SENSOR_DATA_WEATHER;
        mWatch.send(ask);
        assertEquals("weather?", mResults.poll(5, TimeUnit.SECONDS));

        // Gson maps the nested "data" object into WeatherEntity. sendWeatherInfoToWatch copies its
        // fields into Sensor_data_weather, e.g. minTemperature 21 becomes min_temperature 21.
        String json = "{\"code\":\"0\",\"data\":{\"city\":\"深圳\",\"weather\":\"多云\",\"temperature\":26,"
                + "\"minTemperature\":21,\"maxTemperature\":29}}";
        MessageManager.getInstance().sendWeatherInfoToWatch(new Gson().fromJson(json, WeatherEntity.class));
        Sensor_data_weather weather = mWatch.await(CatagoryEnum.SENSOR_DATA_WEATHER, 5000);
        assertEquals("深圳", weather.city);
        assertEquals("多云", weather.weather);
        assertEquals(26, weather.temperature);
        assertEquals(21, weather.min_temperature);
        assertEquals(29, weather.max_temperature);
    }

    @Test
    public void fingerCoordinatesOfATapReachTheWatch() throws Exception {
        connect();

        // clickTouch sends a press and a release, so the test waits until both CommandTouchEvent
        // messages have arrived.
        RandomUtils.clickTouch();
        waitFor(() -> mWatch.received(CatagoryEnum.COMMANDTOUCHEVENT).size() == 2);
        List<MessageBase> events = mWatch.received(CatagoryEnum.COMMANDTOUCHEVENT);
        CommandTouchEvent down = (CommandTouchEvent) events.get(0);
        CommandTouchEvent up = (CommandTouchEvent) events.get(1);
        // touch_mode is 1 for the press and 0 for the release, and both events share the same
        // coordinates.
        assertEquals(1, down.touch_mode);
        assertEquals(0, up.touch_mode);
        assertEquals(down.x, up.x);
        assertEquals(down.y, up.y);
    }

    @Test
    public void notificationsArePushedToTheWatchAsTheirAppsMessage() throws Exception {
        connect();

        // The type "customSMS" turns the push into an AppSystemMMS: the second argument becomes
        // from and the third becomes content.
        MessageManager.getInstance().pushNotification("customSMS", "10086", "余额提醒");
        AppSystemMMS sms = mWatch.await(CatagoryEnum.APPSYSTEMMMS, 5000);
        assertEquals("10086", sms.from);
        assertEquals("余额提醒", sms.content);

        AppSystemNotification wechat = new AppSystemNotification();
        wechat.title = "微信";
        wechat.content = "你好";
        // makeMessageToSend with "weixin" turns the AppSystemNotification into an AppTencentMM,
        // with the content kept and a positive start_time_s.
        MessageManager.getInstance().sendMessage(MessageManager.getInstance().makeMessageToSend(wechat, "weixin"));
        AppTencentMM mm = mWatch.await(CatagoryEnum.APPTENCENTMM, 5000);
        assertEquals("你好", mm.content);
        assertTrue(mm.start_time_s > 0);
    }

    /**
     * The timeout fails the test if allocateId loops while looking for a free id.
     */
    @Test(timeout = 5000)
    public void rpcIdsSkipASlotStillWaitingForItsAnswer() {
        int first = RpcService.allocateId();
        // The test takes the next id to be first + 1, wrapping at 100. For example, first = 99
        // gives taken = 0. A queue is opened for that id so allocateId has to skip it.
        int taken = (first + 1) % 100;
        RpcService.createQueue(taken);
        try {
            assertNotEquals(taken, RpcService.allocateId());
        } finally {
            // The queue is deleted even when the assertion fails, so later tests can allocate that
            // id again.
            RpcService.deleteQueue(taken);
        }
    }
}

package cn.beldaren.watch.sdk.manager.message;

import android.content.Context;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.bluetooth.callback.IBtBindRequestCallback;
import cn.beldaren.watch.sdk.bluetooth.task.SendMsgTimeOutDeleteRunnable;
import cn.beldaren.watch.sdk.entitiy.NlpEntity;
import cn.beldaren.watch.sdk.entitiy.WeatherEntity;
import cn.beldaren.watch.sdk.interfac.watchbattery.OnWatchBatteryListener;
import cn.beldaren.watch.sdk.interfac.watchinfo.OnWatchInfoListener;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.jni.write.IWriteAckedAsyncCallback;
import cn.beldaren.watch.sdk.manager.rpc.RpcService;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;
import cn.beldaren.watch.w100.messages.AppSystemMMS;
import cn.beldaren.watch.w100.messages.AppSystemNotification;
import cn.beldaren.watch.w100.messages.AppTencentMM;
import cn.beldaren.watch.w100.messages.AppTencentQQ;
import cn.beldaren.watch.w100.messages.CommandNlpResult;
import cn.beldaren.watch.w100.messages.CommandPhoneAskPair;
import cn.beldaren.watch.w100.messages.CommandPhonePairResult;
import cn.beldaren.watch.w100.messages.CommandTimeSync;
import cn.beldaren.watch.w100.messages.CommandTouchEvent;
import cn.beldaren.watch.w100.messages.Device_base_info;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Sedentary_monitor_config;
import cn.beldaren.watch.w100.messages.Sensor_data_battery;
import cn.beldaren.watch.w100.messages.Sensor_data_weather;
import cn.beldaren.watch.w100.messages.Wrist_lightup_config;

import cn.beldaren.watch.sdk.listener.clock.OnGetClockDataListener;
import cn.beldaren.watch.sdk.listener.reminder.OnGetReminderDataListener;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.w100.messages.AddAlarm;
import cn.beldaren.watch.w100.messages.AddReminder;
import cn.beldaren.watch.w100.messages.QueryAlarm;
import cn.beldaren.watch.w100.messages.QueryAlarmNextPage;
import cn.beldaren.watch.w100.messages.QueryAlarmResponse;
import cn.beldaren.watch.w100.messages.QueryReminder;
import cn.beldaren.watch.w100.messages.QueryReminderNextPage;
import cn.beldaren.watch.w100.messages.QueryReminderResponse;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessageUnpacker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Messages to and from the watch. A message goes out packed with msgpack through its own put, as
 * one session of the link layer (BlueToothJniManager). One that comes in is decoded by its
 * catagory (CatagoryEnum.classCatagoryMap) and handed to the listener added for that catagory, to
 * IMessageCallback for the requests the watch starts, or to RpcService as the answer to a request.
 */
public class MessageManager implements IWriteAckedAsyncCallback {

    /**
     * How long a session may wait to be sent before it is dropped, in milliseconds.
     */
    private static final long SEND_TIME_OUT = 30 * 1000;

    private static MessageManager instance;
    private Context mContext;
    private IMessageCallback mMessageCallback;
    private final Map<Integer, OnMessageListener> mMessageListeners = new HashMap<>();
    private final Map<Integer, SendMsgTimeOutDeleteRunnable> mSendTimeOutTasks = new HashMap<>();
    private final Timer mSendTimeOutTimer = new Timer("send msg timeout", true);

    /**
     * Receives every message of one catagory that comes from the watch.
     */
    public interface OnMessageListener {
        void onMessage(MessageBase message);
    }

    public static MessageManager getInstance() {
        synchronized (MessageManager.class) {
            if (instance == null) {
                instance = new MessageManager();
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setMessageCallback(IMessageCallback messageCallback) {
        mMessageCallback = messageCallback;
    }

    /**
     * Messages of this catagory from the watch go to the listener (null removes it).
     */
    public void setOnMessageListener(int catagory, OnMessageListener listener) {
        synchronized (mMessageListeners) {
            if (listener == null) {
                mMessageListeners.remove(catagory);
            } else {
                mMessageListeners.put(catagory, listener);
            }
        }
    }

    public static byte[] packMessage(MessageBase message) {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        try {
            message.put(packer);
            packer.close();
        } catch (Exception e) {
            LogUtil.e("消息打包失败:" + e.getMessage());
            return null;
        }
        return packer.toByteArray();
    }

    /**
     * The message class of the leading catagory, loaded from the bytes; null when the catagory has
     * no class or the bytes don't load.
     */
    public static MessageBase unpackMessage(byte[] data) {
        try {
            MessageUnpacker peek = MessagePack.newDefaultUnpacker(data);
            int catagory = peek.unpackInt();
            peek.close();
            String className = CatagoryEnum.classCatagoryMap.get(catagory);
            if (className == null) {
                LogUtil.e("未知消息类型:" + catagory);
                return null;
            }
            MessageBase message = (MessageBase) Class.forName(className).newInstance();
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
            message.load(unpacker);
            unpacker.close();
            return message;
        } catch (Exception e) {
            LogUtil.e("消息解析失败:" + e);
            return null;
        }
    }

    /**
     * Queues the message for the watch; false when it could not be packed.
     */
    public boolean sendMessage(MessageBase message) {
        byte[] data = packMessage(message);
        if (data == null) {
            return false;
        }
        LogUtil.d("发送消息给手表:" + message.getClass().getSimpleName() + " " + W100Utils.toString(message));
        int sessionId = BlueToothJniManager.sendData(BlueToothJniManager.TARGET_WATCH, data);
        SendMsgTimeOutDeleteRunnable timeOutTask = new SendMsgTimeOutDeleteRunnable(BlueToothJniManager.TARGET_WATCH, sessionId);
        synchronized (mSendTimeOutTasks) {
            SendMsgTimeOutDeleteRunnable old = mSendTimeOutTasks.put(sessionId, timeOutTask);
            if (old != null) {
                old.setRun(false);
            }
        }
        mSendTimeOutTimer.schedule(timeOutTask, SEND_TIME_OUT);
        return true;
    }

    @Override
    public void onWriteAckedAsyncCallback(int reqId, boolean isAcked) {
        LogUtil.d("消息session:" + reqId + (isAcked ? " 已发送" : " 未发送"));
        SendMsgTimeOutDeleteRunnable timeOutTask;
        synchronized (mSendTimeOutTasks) {
            timeOutTask = mSendTimeOutTasks.remove(reqId);
        }
        if (timeOutTask != null) {
            timeOutTask.setRun(false);
            timeOutTask.cancel();
        }
    }

    public void receiveMessageFromDevice(MessageBase message) {
        LogUtil.d("收到手表消息:" + message.getClass().getSimpleName() + " " + W100Utils.toString(message));
        OnMessageListener listener;
        synchronized (mMessageListeners) {
            listener = mMessageListeners.get(message.catagory);
        }
        if (listener != null) {
            listener.onMessage(message);
            return;
        }
        switch (message.catagory) {
            case CatagoryEnum.COMMANDPHONEASKPAIR:
                if (mMessageCallback != null) {
                    mMessageCallback.onBindRequestByPhone();
                }
                break;
            case CatagoryEnum.REQUEST_GET_DATA:
                if (((Request_get_data) message).data_catagory == CatagoryEnum.SENSOR_DATA_WEATHER && mMessageCallback != null) {
                    mMessageCallback.onRequestWeather();
                }
                break;
            case CatagoryEnum.COMMANDJOURNALRESPONSE:
                if (mMessageCallback != null) {
                    mMessageCallback.onCollectWatchLoggerRequest(packMessage(message));
                }
                break;
            case CatagoryEnum.SYNCMESSAGE:
                if (mMessageCallback != null) {
                    mMessageCallback.onSyncMessageRequest(packMessage(message));
                }
                break;
            default:
                RpcService.resultRoute(message);
                break;
        }
    }

    /**
     * The message an app's notification goes to the watch as: WeChat and QQ have their own, an SMS
     * goes as a message; any other app as the system notification itself.
     */
    public MessageBase makeMessageToSend(AppSystemNotification notification, String appTag) {
        if (notification.start_time_s == 0) {
            notification.start_time_s = (int) (System.currentTimeMillis() / 1000L);
        }
        if ("weixin".equals(appTag)) {
            AppTencentMM mm = new AppTencentMM();
            mm.from = notification.title;
            mm.content = notification.content;
            mm.start_time_s = notification.start_time_s;
            return mm;
        } else if ("qq".equals(appTag)) {
            AppTencentQQ qq = new AppTencentQQ();
            qq.from = notification.title;
            qq.content = notification.content;
            qq.start_time_s = notification.start_time_s;
            return qq;
        } else if ("customSMS".equals(appTag)) {
            AppSystemMMS mms = new AppSystemMMS();
            mms.from = notification.title;
            mms.content = notification.content;
            mms.start_time_s = notification.start_time_s;
            return mms;
        }
        return notification;
    }

    /**
     * Sends a notification of this type (an app tag) with its title (or sender) and content.
     */
    public void pushNotification(String type, String title, String content) {
        AppSystemNotification notification = new AppSystemNotification();
        notification.title = title;
        notification.content = content;
        notification.package_name = type;
        notification.start_time_s = (int) (System.currentTimeMillis() / 1000L);
        sendMessage(makeMessageToSend(notification, type));
    }

    /**
     * The weather of the phone's place, for the watch face.
     */
    public void sendWeatherInfoToWatch(WeatherEntity weatherEntity) {
        WeatherEntity.DataBean data = weatherEntity.getData();
        if (data == null) {
            LogUtil.d("天气数据为空,不发送:" + weatherEntity);
            return;
        }
        Sensor_data_weather weather = new Sensor_data_weather();
        weather.update_timestamp = (int) (System.currentTimeMillis() / 1000L);
        weather.city = data.getCity();
        weather.weather = data.getWeather();
        weather.temperature = data.getTemperature();
        weather.min_temperature = data.getMinTemperature();
        weather.max_temperature = data.getMaxTemperature();
        sendMessage(weather);
    }

    public void setSwitchRaiseWristLightUp(boolean open) {
        Wrist_lightup_config config = new Wrist_lightup_config();
        config.enable = open ? 1 : 0;
        sendMessage(config);
    }

    /**
     * Sets the watch clock to 0, which the watch takes as a factory reset of its time.
     */
    public void timeSync0ToWatch() {
        CommandTimeSync timeSync = new CommandTimeSync();
        timeSync.time_s = 0;
        timeSync.time_zone_s = 0;
        sendMessage(timeSync);
    }

    public void sendFingerCoordinateToWatch(int mode, int x, int y) {
        CommandTouchEvent touchEvent = new CommandTouchEvent();
        touchEvent.touch_mode = mode;
        touchEvent.x = x;
        touchEvent.y = y;
        sendMessage(touchEvent);
    }

    public void handleXiaoAiToWatch(NlpEntity nlpEntity) {
        CommandNlpResult nlpResult = new CommandNlpResult();
        nlpResult.query = nlpEntity.getQuery();
        nlpResult.answer = nlpEntity.getAnswer();
        sendMessage(nlpResult);
    }

    public void getWatchBattery(OnWatchBatteryListener listener) {
        requestFromWatch(CatagoryEnum.SENSOR_DATA_BATTERY, Sensor_data_battery.class,
                message -> listener.onWatchBattery((Sensor_data_battery) message), "获取手表电量");
    }

    public void getWatchInfo(OnWatchInfoListener listener) {
        requestFromWatch(CatagoryEnum.DEVICE_BASE_INFO, Device_base_info.class,
                message -> listener.onWatchInfo((Device_base_info) message), "获取手表信息");
    }

    /**
     * Asks the watch for its sedentary reminder config; the listener gets the Sedentary_monitor_config.
     */
    public void getSedentaryRemindConfig(OnMessageListener listener) {
        requestFromWatch(CatagoryEnum.SEDENTARY_MONITOR_CONFIG, Sedentary_monitor_config.class, listener, "获取手表久坐提醒");
    }

    /**
     * Asks the watch for its data of one category on a thread of its own; the listener gets the
     * answer when it is of the given type, otherwise the failure is logged.
     */
    private void requestFromWatch(int dataCatagory, Class<? extends MessageBase> answerType, OnMessageListener listener, String what) {
        Request_get_data request = new Request_get_data();
        request.data_catagory = dataCatagory;
        new Thread(() -> {
            MessageBase result = RpcService.requestSend(request, 10);
            if (answerType.isInstance(result)) {
                listener.onMessage(result);
            } else {
                LogUtil.d(what + "失败:" + result);
            }
        }, what).start();
    }

    /**
     * Asks the watch to pair with this code; the watch answers whether its user confirmed it.
     */
    public void sendPhoneBindRequest(int code, IBtBindRequestCallback callback) {
        CommandPhoneAskPair askPair = new CommandPhoneAskPair();
        askPair.pair_code = code;
        new Thread(() -> {
            MessageBase result = RpcService.requestSend(askPair, 10);
            if (result instanceof CommandPhonePairResult && ((CommandPhonePairResult) result).pair_result == 1) {
                callback.onBindSuccess();
            } else {
                LogUtil.d("手表绑定失败:" + result);
                callback.onBindFail();
            }
        }, "phone bind request").start();
    }

    // ---- alarms and reminders ----

    /**
     * Asks the watch for its alarms, page by page; each goes to onGetClockData, then
     * onGetClockDateFinish (off the main thread). If the watch doesn't answer, the listener hears
     * nothing more.
     */
    public void requestClockListToWatch(OnGetClockDataListener listener) {
        new Thread(() -> {
            MessageBase page = RpcService.requestSend(new QueryAlarm(), 5);
            while (page instanceof QueryAlarmResponse) {
                for (AddAlarm alarm : ((QueryAlarmResponse) page).alarms) {
                    listener.onGetClockData(ClockAgendaCrudUtils.toClockListEntity(alarm));
                }
                if (((QueryAlarmResponse) page).has_next != 1) {
                    listener.onGetClockDateFinish();
                    return;
                }
                page = RpcService.requestSend(new QueryAlarmNextPage(), 5);
            }
            LogUtil.d("获取手表闹钟失败:" + page);
        }, "request clock list").start();
    }

    /**
     * Asks the watch for its reminders that the query selects, page by page; each goes to
     * onGetReminderData, then onGetReminderDateFinish (off the main thread). If the watch doesn't
     * answer, the listener hears nothing more.
     */
    public void requestReminderListToWatch(QueryReminder queryReminder, OnGetReminderDataListener listener) {
        new Thread(() -> {
            MessageBase page = RpcService.requestSend(queryReminder, 5);
            while (page instanceof QueryReminderResponse) {
                for (AddReminder reminder : ((QueryReminderResponse) page).reminders) {
                    listener.onGetReminderData(ClockAgendaCrudUtils.toReminderListEntity(reminder));
                }
                if (((QueryReminderResponse) page).has_next != 1) {
                    listener.onGetReminderDateFinish();
                    return;
                }
                page = RpcService.requestSend(new QueryReminderNextPage(), 5);
            }
            LogUtil.d("获取手表提醒失败:" + page);
        }, "request reminder list").start();
    }
}

package cn.beldaren.watch.peers;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.bluetooth.constant.BTConstant;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.w100.messages.AddAlarm;
import cn.beldaren.watch.w100.messages.AddReminder;
import cn.beldaren.watch.w100.messages.ChangeAlarmResponse;
import cn.beldaren.watch.w100.messages.DeleteAlarm;
import cn.beldaren.watch.w100.messages.DeleteReminder;
import cn.beldaren.watch.w100.messages.QueryAlarmResponse;
import cn.beldaren.watch.w100.messages.QueryReminder;
import cn.beldaren.watch.w100.messages.QueryReminderResponse;
import cn.beldaren.watch.w100.messages.CommandPhoneAskPair;
import cn.beldaren.watch.w100.messages.CommandPhonePairResult;
import cn.beldaren.watch.w100.messages.Device_base_info;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Sensor_data_battery;

import cn.beldaren.watch.w100.messages.CommandBleOTAFileData;
import cn.beldaren.watch.w100.messages.CommandBleOTAFileInfo;
import cn.beldaren.watch.w100.messages.CommandBleOTAResult;
import cn.beldaren.watch.w100.messages.CommandJournalRequest;
import cn.beldaren.watch.w100.messages.CommandJournalResponse;
import cn.beldaren.watch.w100.messages.Health_measure_control;
import cn.beldaren.watch.w100.messages.Response_no_data;
import cn.beldaren.watch.w100.messages.SyncBase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the W100 watch (a BLE peripheral), a peer on Robolectric's Bluetooth shadows. It
 * advertises under the name GattAdapter scans for, serves the service and characteristics of
 * BTConstant, joins what the app writes with the app's own framing (BlueToothJniManager) and
 * message classes (MessageManager.unpackMessage), and answers through notifications framed the
 * same way, from what it was sent or given. Radio events (accepting a connection, acknowledging
 * a write, notifying) happen on the watch's own thread, as a real link does.
 *
 * <p>How a test uses it:
 * <pre>
 *   StandInWatch watch = new StandInWatch("C0:11:22:33:12:34");
 *   StandInWatch.phoneBluetoothOn();
 *   watch.battery = ...;                  // what it answers with (battery, info, pairCode)
 *   watch.advertise();                    // the app's scan finds it and connects
 *   HbBtClientManager.getInstance().init(context, callback); ...startConnect("");
 *   watch.awaitConnected(5000);
 *   MessageManager.getInstance().sendMessage(x);
 *   Wrist_lightup_config got = watch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000);
 *   watch.send(message);                  // a message the watch starts
 *   watch.on(CatagoryEnum.X, (m, w) -> w.send(answer));  // add an answer for a catagory
 *   watch.disconnect();                   // the watch drops the link
 * </pre>
 * Answers for more catagories go in {@link #on} (in a test, or in the constructor beside the
 * built-in ones); built in are REQUEST_GET_DATA (battery, device info, settings) and COMMANDPHONEASKPAIR
 * (pairing). An answer echoes the request's id, which RpcService matches. The history arrays, the
 * real-time stream, file transfer, the journal and the echo test are answered from the fields of
 * the block at the end. What the watch sends while the app has notifications off is lost, as on
 * air. The app's singletons (BTClient, MessageManager, RpcService) outlive a test in Robolectric's
 * sandbox: end a test with the link down (WatchBindManager.unBindWatch) and no request left
 * unanswered (RpcService waits 10 s).
 */
public class StandInWatch {
    public static final String NAME = "XJ_N27H";

    /**
     * Answers one message the watch received.
     */
    public interface Answer {
        void answer(MessageBase received, StandInWatch watch);
    }

    /** What the watch reports when asked for its battery; null: it stays silent. */
    public volatile Sensor_data_battery battery;
    /** What the watch reports when asked for its device info; null: it stays silent. */
    public volatile Device_base_info info;
    /** The code the watch's user confirms on screen; a pairing with another code is refused. */
    public volatile int pairCode = -1;
    /** The settings the watch was last sent, by catagory; asked for, it answers with them. */
    public final Map<Integer, MessageBase> settings = new ConcurrentHashMap<>();

    private final String mAddress;
    private final Map<Integer, Answer> mAnswers = new ConcurrentHashMap<>();
    private final List<MessageBase> mReceived = new ArrayList<>();
    private final ScheduledExecutorService mRadio = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in watch radio");
        thread.setDaemon(true);
        return thread;
    });
    private final BlueToothJniManager.FrameJoiner mJoiner = new BlueToothJniManager.FrameJoiner();
    private final BluetoothGattService mService;
    private final BluetoothGattCharacteristic mNotifyCharacteristic;
    private BluetoothDevice mDevice;
    private volatile BluetoothGatt mGatt;
    private volatile BluetoothGattCallback mAppCallback;
    private volatile boolean mConnected;
    private volatile boolean mNotifying;
    private volatile int mMtu = 23;
    private int mSessionCounter;
    private int mConnectCount;

    public StandInWatch(String address) {
        mAddress = address;
        mService = new BluetoothGattService(BTConstant.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BTConstant.CHAR_WRITE_WITHOUT_RESPONSE_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        mNotifyCharacteristic = new BluetoothGattCharacteristic(BTConstant.CHAR_NOTIFICATION_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mNotifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(BTConstant.UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        mService.addCharacteristic(write);
        mService.addCharacteristic(mNotifyCharacteristic);

        on(CatagoryEnum.REQUEST_GET_DATA, (m, w) -> {
            int wanted = ((Request_get_data) m).data_catagory;
            MessageBase data = wanted == CatagoryEnum.SENSOR_DATA_BATTERY ? battery
                    : wanted == CatagoryEnum.DEVICE_BASE_INFO ? info : settings.get(wanted);
            if (data != null) {
                data.id = m.id;
                w.send(data);
            }
        });
        on(CatagoryEnum.COMMANDPHONEASKPAIR, (m, w) -> {
            CommandPhonePairResult result = new CommandPhonePairResult();
            result.id = m.id;
            result.pair_result = ((CommandPhoneAskPair) m).pair_code == pairCode ? 1 : 0;
            w.send(result);
        });
        for (int setting : new int[]{CatagoryEnum.SEDENTARY_MONITOR_CONFIG, CatagoryEnum.NOT_DISTURB_CONFIG,
                CatagoryEnum.REGULAR_REMIND_CONFIG, CatagoryEnum.MENSTRUAL_REMIND_CONFIG, CatagoryEnum.HEALTH_MEASURE_CONFIG}) {
            on(setting, (m, w) -> settings.put(m.catagory, m));
        }
        answerSyncAndTransfer();
    }

    /** The connection priority the phone last asked for on the link (BluetoothGatt.CONNECTION_PRIORITY_*). */
    public int getConnectionPriority() {
        return shadowOf(mGatt).getConnectionPriority();
    }

    public static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Turns the phone's Bluetooth on, as a user does before pairing. */
    public static void phoneBluetoothOn() {
        shadowOf(adapter()).setEnabled(true);
    }

    public String getAddress() {
        return mAddress;
    }

    /** Adds (or replaces) the watch's answer to messages of this catagory. */
    public void on(int catagory, Answer answer) {
        mAnswers.put(catagory, answer);
    }

    /**
     * Starts advertising: the phone's running and later scans see the watch.
     */
    public void advertise() {
        mDevice = adapter().getRemoteDevice(mAddress);
        shadowOf(mDevice).setName(NAME);
        shadowOf(mDevice).setGattConnectionInterceptor(this::onNewGattConnection);
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] advertisement = new byte[name.length + 2];
        advertisement[0] = (byte) (name.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(name, 0, advertisement, 2, name.length);
        ScanResult result = new ScanResult(mDevice, ScanRecord.parseFromBytes(advertisement), -50, System.nanoTime());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        // Scans already running see the advertisement now; later ones when they start.
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        mGatt = gatt;
        mAppCallback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Link(mAppCallback));
        shadowOf(gatt).addDiscoverableService(mService);
        shadowOf(gatt).allowCharacteristicNotification(mNotifyCharacteristic);
        // The watch accepts once connectGatt has returned to the app.
        mRadio.schedule(() -> shadowOf(gatt).notifyConnection(mAddress), 100, TimeUnit.MILLISECONDS);
    }

    /** The watch drops the link. */
    public void disconnect() {
        BluetoothGatt gatt = mGatt;
        if (gatt != null) {
            runOnRadio(() -> shadowOf(gatt).notifyDisconnection(mAddress));
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** How many times the app has set up the link (notifications on). */
    public synchronized int getConnectCount() {
        return mConnectCount;
    }

    /** Waits until the app has turned notifications on; false on timeout. */
    public synchronized boolean awaitConnected(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!mNotifying && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return mNotifying;
    }

    /**
     * Sends a message to the app, framed to the negotiated MTU.
     */
    public void send(MessageBase message) {
        byte[] data = MessageManager.packMessage(message);
        int sessionId;
        synchronized (this) {
            sessionId = mSessionCounter;
            mSessionCounter = (mSessionCounter + 1) & 0xFF;
        }
        List<byte[]> frames = BlueToothJniManager.makeFrames(sessionId, data, mMtu);
        mRadio.execute(() -> {
            for (byte[] frame : frames) {
                if (!mNotifying) {
                    return;
                }
                mNotifyCharacteristic.setValue(frame);
                mAppCallback.onCharacteristicChanged(mGatt, mNotifyCharacteristic);
            }
        });
    }

    /** Every message of this catagory the watch has received, oldest first. */
    public synchronized List<MessageBase> received(int catagory) {
        List<MessageBase> list = new ArrayList<>();
        for (MessageBase m : mReceived) {
            if (m.catagory == catagory) {
                list.add(m);
            }
        }
        return list;
    }

    /** Waits for a message of this catagory and returns the latest one; null on timeout. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends MessageBase> T await(int catagory, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        List<MessageBase> list = received(catagory);
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
            list = received(catagory);
        }
        return list.isEmpty() ? null : (T) list.get(list.size() - 1);
    }

    public synchronized void clearReceived() {
        mReceived.clear();
    }

    private void onFrame(byte[] frame) {
        byte[] data = mJoiner.join(frame);
        if (data == null) {
            return;
        }
        MessageBase message = MessageManager.unpackMessage(data);
        if (message == null) {
            return;
        }
        synchronized (this) {
            mReceived.add(message);
            notifyAll();
        }
        Answer answer = mAnswers.get(message.catagory);
        if (answer != null) {
            answer.answer(message, this);
        }
    }

    private void runOnRadio(Runnable runnable) {
        try {
            mRadio.submit(runnable).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The watch's end of the link: what the app's GATT calls do to the watch, then the app's
     * callback as the stack would call it.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback mApp;

        Link(BluetoothGattCallback app) {
            mApp = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!connected && !mConnected) {
                // The shadow reports the app's own disconnect() inside a drop already reported.
                return;
            }
            mConnected = connected;
            if (!connected) {
                mNotifying = false;
                mJoiner.reset();
            }
            mApp.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mMtu = mtu;
            mApp.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mApp.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                synchronized (StandInWatch.this) {
                    mNotifying = true;
                    mConnectCount++;
                    StandInWatch.this.notifyAll();
                }
            }
            mApp.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            mRadio.execute(() -> {
                mApp.onCharacteristicWrite(gatt, characteristic, status);
                onFrame(frame);
            });
        }
    }

    // ---- sync and transfer: history, real-time stream, file transfer, journal, echo ----

    /**
     * History the watch holds, by the catagory of the array it answers Request_get_data with;
     * each record carries update_timestamp and goes out when it is newer than the request's
     * start_time_s.
     */
    public final Map<Integer, List<MessageBase>> history = new ConcurrentHashMap<>();
    /** Samples the watch streams, one every 50 ms in turn, while the real-time stream is on. */
    public final List<MessageBase> rightNowSamples = new CopyOnWriteArrayList<>();
    /** 0: the watch takes a file; otherwise the code it refuses it with. */
    public volatile int otaRefuseCode;
    /** The watch's log, sent when the phone opens the log upload (tag 1). */
    public volatile String journal = "";
    private final ByteArrayOutputStream mOtaFile = new ByteArrayOutputStream();
    private volatile int mOtaFileSize;
    private volatile ScheduledFuture<?> mRightNowTask;

    /** The bytes of the last file sent to the watch. */
    public synchronized byte[] receivedFile() {
        return mOtaFile.toByteArray();
    }

    private void answerSyncAndTransfer() {
        Answer getData = mAnswers.get(CatagoryEnum.REQUEST_GET_DATA);
        on(CatagoryEnum.REQUEST_GET_DATA, (m, w) -> {
            Request_get_data request = (Request_get_data) m;
            SyncBase<MessageBase> array = newHistoryArray(request.data_catagory);
            if (array == null) {
                getData.answer(m, w);
                return;
            }
            for (MessageBase record : history.getOrDefault(request.data_catagory, new ArrayList<>())) {
                if (timeOf(record) > request.start_time_s) {
                    array.data_array.add(record);
                }
            }
            MessageBase answer = array;
            if (array.data_array.isEmpty()) {
                Response_no_data noData = new Response_no_data();
                noData.data_catagory = request.data_catagory;
                answer = noData;
            }
            answer.id = m.id;
            w.send(answer);
        });
        on(CatagoryEnum.HEALTH_MEASURE_CONTROL, (m, w) -> {
            ScheduledFuture<?> task = mRightNowTask;
            if (task != null) {
                task.cancel(false);
                mRightNowTask = null;
            }
            if (((Health_measure_control) m).control == 1) {
                int[] next = {0};
                mRightNowTask = mRadio.scheduleAtFixedRate(() -> {
                    if (!rightNowSamples.isEmpty()) {
                        w.send(rightNowSamples.get(next[0]++ % rightNowSamples.size()));
                    }
                }, 50, 50, TimeUnit.MILLISECONDS);
            }
        });
        on(CatagoryEnum.COMMANDBLEOTAFILEINFO, (m, w) -> {
            synchronized (this) {
                mOtaFile.reset();
            }
            mOtaFileSize = ((CommandBleOTAFileInfo) m).file_size;
            otaResult(w, otaRefuseCode, 0);
        });
        on(CatagoryEnum.COMMANDBLEOTAFILEDATA, (m, w) -> {
            CommandBleOTAFileData data = (CommandBleOTAFileData) m;
            int received;
            synchronized (this) {
                if (data.offset == mOtaFile.size() && data.data != null) {
                    mOtaFile.write(data.data, 0, data.data.length);
                }
                received = mOtaFile.size();
            }
            otaResult(w, 0, received);
            if (received == mOtaFileSize) {
                // The whole file is here: the watch starts its OTA.
                otaResult(w, 0, received);
            }
        });
        on(CatagoryEnum.COMMANDJOURNALREQUEST, (m, w) -> {
            if (((CommandJournalRequest) m).tag == 1) {
                CommandJournalResponse response = new CommandJournalResponse();
                response.response = journal;
                response.mac_address = mAddress;
                w.send(response);
            }
        });
        on(CatagoryEnum.COMMANDAUTOTEST, (m, w) -> w.send(m));
    }

    private static void otaResult(StandInWatch w, int result, int received) {
        CommandBleOTAResult answer = new CommandBleOTAResult();
        answer.result = result;
        answer.received = received;
        w.send(answer);
    }

    @SuppressWarnings("unchecked")
    private static SyncBase<MessageBase> newHistoryArray(int catagory) {
        try {
            Object array = Class.forName(CatagoryEnum.classCatagoryMap.get(catagory)).newInstance();
            return array instanceof SyncBase ? (SyncBase<MessageBase>) array : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static int timeOf(MessageBase record) {
        try {
            return record.getClass().getField("update_timestamp").getInt(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    // ---- alarms and reminders ----
    // The watch keeps the alarms and reminders the app adds, changes and deletes, gives each a
    // new id, and answers list queries page by page (PAGE_SIZE a page). A reminder is done when
    // it rings once only and its time has passed; a query (QueryReminder.query_mode 0 pending,
    // 1 all, 2 done) selects those that ring on a day of [trigger_begin_time, trigger_end_time].

    public static final int PAGE_SIZE = 3;
    /** The watch's alarms, by id; a test may look or add. */
    public final Map<Integer, AddAlarm> alarms = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** The watch's reminders, by id; a test may look or add. */
    public final Map<Integer, AddReminder> reminders = new java.util.concurrent.ConcurrentSkipListMap<>();
    private int mNextItemId = 1;
    private List<AddAlarm> mAlarmPages = new ArrayList<>();
    private List<AddReminder> mReminderPages = new ArrayList<>();

    {
        on(CatagoryEnum.ADDALARM, (m, w) -> w.change(m, alarms, ((AddAlarm) m).alarm_id = w.nextItemId(), (AddAlarm) m));
        on(CatagoryEnum.MODIFYALARM, (m, w) -> w.change(m, alarms, ((AddAlarm) m).alarm_id, copy(new AddAlarm(), (AddAlarm) m)));
        on(CatagoryEnum.DELETEALARM, (m, w) -> w.change(m, alarms, ((DeleteAlarm) m).alarm_id, null));
        on(CatagoryEnum.ADDREMINDER, (m, w) -> w.change(m, reminders, ((AddReminder) m).reminder_id = w.nextItemId(), (AddReminder) m));
        on(CatagoryEnum.MODIFYREMINDER, (m, w) -> w.change(m, reminders, ((AddReminder) m).reminder_id, copy(new AddReminder(), (AddReminder) m)));
        on(CatagoryEnum.DELETEREMINDER, (m, w) -> w.change(m, reminders, ((DeleteReminder) m).reminder_id, null));
        on(CatagoryEnum.QUERYALARM, (m, w) -> {
            mAlarmPages = new ArrayList<>(alarms.values());
            w.sendAlarmPage(m);
        });
        on(CatagoryEnum.QUERYALARMNEXTPAGE, (m, w) -> w.sendAlarmPage(m));
        on(CatagoryEnum.QUERYREMINDER, (m, w) -> {
            QueryReminder query = (QueryReminder) m;
            mReminderPages = new ArrayList<>();
            for (AddReminder reminder : reminders.values()) {
                boolean done = reminder.cycle_type == 0 && reminder.trigger_time * 1000L < System.currentTimeMillis();
                if ((query.query_mode == 1 || done == (query.query_mode == 2))
                        && ringsBetween(reminder, query.trigger_begin_time, query.trigger_end_time)) {
                    mReminderPages.add(reminder);
                }
            }
            w.sendReminderPage(m);
        });
        on(CatagoryEnum.QUERYREMINDERNEXTPAGE, (m, w) -> w.sendReminderPage(m));
    }

    private synchronized int nextItemId() {
        return mNextItemId++;
    }

    /** Stores (or with null, removes) the item under id and answers the change; an unknown id is refused. */
    private <T> void change(MessageBase request, Map<Integer, T> items, int id, T item) {
        ChangeAlarmResponse response = new ChangeAlarmResponse();
        response.id = request.id;
        response.item_id = id;
        boolean known = items.containsKey(id) || request.catagory == CatagoryEnum.ADDALARM
                || request.catagory == CatagoryEnum.ADDREMINDER;
        response.result = known ? 0 : 1;
        if (known && item == null) {
            items.remove(id);
        } else if (known) {
            items.put(id, item);
        }
        send(response);
    }

    /** The fields of a Modify message, kept as the Add entry a list answer carries. */
    private static <T extends MessageBase> T copy(T to, MessageBase from) {
        try {
            int catagory = to.catagory;
            to.load(org.msgpack.core.MessagePack.newDefaultUnpacker(MessageManager.packMessage(from)));
            to.catagory = catagory;
            return to;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendAlarmPage(MessageBase request) {
        QueryAlarmResponse response = new QueryAlarmResponse();
        response.id = request.id;
        while (!mAlarmPages.isEmpty() && response.alarms.size() < PAGE_SIZE) {
            response.alarms.add(mAlarmPages.remove(0));
        }
        response.has_next = mAlarmPages.isEmpty() ? 0 : 1;
        send(response);
    }

    private void sendReminderPage(MessageBase request) {
        QueryReminderResponse response = new QueryReminderResponse();
        response.id = request.id;
        while (!mReminderPages.isEmpty() && response.reminders.size() < PAGE_SIZE) {
            response.reminders.add(mReminderPages.remove(0));
        }
        response.has_next = mReminderPages.isEmpty() ? 0 : 1;
        send(response);
    }

    /** Whether the reminder rings on a day of [begin, end] (seconds), by its repeat rule. */
    private static boolean ringsBetween(AddReminder reminder, long begin, long end) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTimeInMillis(reminder.trigger_time * 1000L);
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (day.setTimeInMillis(begin * 1000L); day.getTimeInMillis() <= end * 1000L; day.add(java.util.Calendar.DATE, 1)) {
            boolean started = !day.before(first) || sameDay(day, first);
            boolean rings;
            switch (reminder.cycle_type) {
                case 3: // every day
                    rings = true;
                    break;
                case 4: // every week
                    rings = day.get(java.util.Calendar.DAY_OF_WEEK) == first.get(java.util.Calendar.DAY_OF_WEEK);
                    break;
                case 5: // every month
                    rings = day.get(java.util.Calendar.DAY_OF_MONTH) == first.get(java.util.Calendar.DAY_OF_MONTH);
                    break;
                case 6: // every year
                    rings = day.get(java.util.Calendar.DAY_OF_YEAR) == first.get(java.util.Calendar.DAY_OF_YEAR);
                    break;
                default: // once
                    rings = sameDay(day, first);
                    break;
            }
            if (started && rings) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameDay(java.util.Calendar a, java.util.Calendar b) {
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }
}

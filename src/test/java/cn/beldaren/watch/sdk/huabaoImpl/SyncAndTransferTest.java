/*
 * Exercises the SDK end to end over a connected watch link. It seeds mWatch with history records,
 * runs a full sync and reads each table back through its manager. It then covers the real-time
 * stream, file transfer, the journal and sync-message callbacks, the echo test driven through
 * TestHandler, and the ZPL label file. ARRAYS, RECORDS and QUERIES line up by index, so entry i of
 * each describes one table. Every test except the label test calls connect first, then waits on
 * mWatch, on callbacks or on the main looper.
 */
package cn.beldaren.watch.sdk.huabaoImpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Function;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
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
import cn.beldaren.watch.sdk.interfac.syncdata.SyncRightNowDataCallback;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncStatusCallback;
import cn.beldaren.watch.sdk.manager.message.IMessageCallback;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.syncDate.SyncDataManager;
import cn.beldaren.watch.sdk.manager.zplprint.ZplPrinterManager;
import cn.beldaren.watch.sdk.test.TestHandler;
import cn.beldaren.watch.sdk.test.testManager.IntegrationBase;
import cn.beldaren.watch.w100.messages.CommandAutoTest;
import cn.beldaren.watch.w100.messages.CommandBleOTAFileInfo;
import cn.beldaren.watch.w100.messages.CommandJournalRequest;
import cn.beldaren.watch.w100.messages.CommandJournalResponse;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_rhr;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_hrate;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_mode;
import cn.beldaren.watch.w100.messages.Sport_record;
import cn.beldaren.watch.w100.messages.SyncMessage;

/**
 * History sync and queries, the real-time stream, file transfer, the watch log, the server relay,
 * the echo tests and the SN label, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAndTransferTest extends WatchLinkTestBase {
    /**
     * Base timestamp for the seeded records; tests add offsets such as 100 or 200 to get distinct,
     * ordered times.
     */
    private static final int T0 = 1600000000;
    /**
     * Category codes for the seven synced arrays, in the same order as RECORDS and QUERIES.
     */
    private static final int[] ARRAYS = {CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_ARRAY, CatagoryEnum.SENSOR_DATA_DAILY_HRATE_ARRAY,
            CatagoryEnum.SENSOR_DATA_DAILY_SPO_ARRAY, CatagoryEnum.SENSOR_DATA_DAILY_RHR_ARRAY, CatagoryEnum.SPORT_RECORD_ARRAY,
            CatagoryEnum.SENSOR_DATA_SPORT_MODE_ARRAY, CatagoryEnum.SENSOR_DATA_SPORT_HRATE_ARRAY};
    /**
     * Message class for each category above, used by record() to build history entries of the
     * right kind.
     */
    private static final List<Class<? extends MessageBase>> RECORDS = Arrays.asList(Sensor_data_daily_active_sum.class,
            Sensor_data_daily_hrate.class, Sensor_data_daily_spo.class, Sensor_data_daily_rhr.class, Sport_record.class,
            Sensor_data_sport_mode.class, Sensor_data_sport_hrate.class);
    /** The queries as BoostLifecycleListener makes them: rows unwrapped to their messages. */
    private static final List<BiFunction<Integer, Integer, List<Object>>> QUERIES = Arrays.asList(
            (s, e) -> map(DailyActiveManager.getInstance().queryDailyActiveInInterval(s, e), x -> x.getSensor_data_daily_active_sum()),
            (s, e) -> map(DailyHrateManager.getInstance().queryDailyHrateInInterval(s, e), x -> x.getSensor_data_daily_hrate()),
            (s, e) -> map(DailySpoManager.getInstance().queryDailySpoInInterval(s, e), x -> x.getSensor_data_daily_spo()),
            (s, e) -> map(DailyRhrManager.getInstance().queryDailyRhrInInterval(s, e), x -> x.getSensor_data_daily_rhr()),
            (s, e) -> map(SportRecordFromWatchManager.getInstance().querySportRecordFromWatchInInterval(s, e), x -> x.getSport_record()),
            (s, e) -> map(SportModeManager.getInstance().querySportModeInInterval(s, e), x -> x.getSensor_data_sport_mode()),
            (s, e) -> map(SportHeartManager.getInstance().querySportHrateInInterval(s, e), x -> x.getSensor_data_sport_hrate()));

    /**
     * Sync status events in arrival order. It is synchronized because callbacks may come from
     * another thread than the waiting test.
     */
    private final List<String> mSync = Collections.synchronizedList(new ArrayList<>());

    /**
     * Applies unwrap to each row in order, so the stored entities can be compared with the
     * messages mWatch holds.
     */
    private static <E> List<Object> map(List<E> rows, Function<E, Object> unwrap) {
        List<Object> list = new ArrayList<>();
        for (E row : rows) {
            list.add(unwrap.apply(row));
        }
        return list;
    }

    /** A record of this kind taken at time t, every other int field set from t. */
    private static MessageBase record(Class<? extends MessageBase> kind, int t) throws Exception {
        // Starts from t % 1000, so for T0 + 100 the other int fields get 101, 102 and so on,
        // distinct values that show any column swap.
        MessageBase record = kind.newInstance();
        int value = t % 1000;
        // Walks from the message class up through its superclasses, stopping before MessageBase,
        // so inherited int fields are filled too.
        for (Class<?> c = kind; c != MessageBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == int.class && !Modifier.isStatic(field.getModifiers())) {
                    // Only update_timestamp takes the record time; static fields are skipped above
                    // so constants stay untouched.
                    field.setInt(record, field.getName().equals("update_timestamp") ? t : ++value);
                }
            }
        }
        return record;
    }

    /**
     * Appends one record per time to every category's history list, creating the list the first
     * time a category is seen.
     */
    private void giveWatchHistory(int... times) throws Exception {
        for (int i = 0; i < ARRAYS.length; i++) {
            for (int t : times) {
                mWatch.history.computeIfAbsent(ARRAYS[i], k -> new ArrayList<>()).add(record(RECORDS.get(i), t));
            }
        }
    }

    /**
     * Runs a full sync and blocks until the finish callback arrives. The status list must then
     * hold exactly start followed by finish, with no repeats.
     */
    private void sync() throws InterruptedException {
        mSync.clear();
        SyncDataImpl.getInstance().startSyncDateFromWatch(mContext, new SyncStatusCallback() {
            public void onStartSync() { mSync.add("start"); }
            public void onSyncFinish() { mSync.add("finish"); }
        });
        waitFor(() -> mSync.contains("finish"));
        assertEquals(Arrays.asList("start", "finish"), mSync);
    }

    private static String json(List<?> list) {
        return new Gson().toJson(list);
    }

    @Test
    public void syncFillsEveryTableAndTheNextSyncAsksOnlyForNewer() throws Exception {
        connect();
        giveWatchHistory(T0 + 100, T0 + 200);
        sync();
        for (int i = 0; i < ARRAYS.length; i++) {
            List<MessageBase> held = mWatch.history.get(ARRAYS[i]);
            // The range 0 to Integer.MAX_VALUE reads back every stored row of the table.
            List<Object> stored = QUERIES.get(i).apply(0, Integer.MAX_VALUE);
            // The queries return rows newest first, while mWatch holds them oldest first, so the
            // list is reversed before the JSON comparison.
            Collections.reverse(stored);
            assertEquals(json(held), json(stored));
        }
        // Clears what mWatch has received so far, so the request count below covers only the
        // second sync.
        mWatch.clearReceived();
        giveWatchHistory(T0 + 300);
        sync();
        // Exactly one data request per category is expected, sent in the ARRAYS order.
        List<MessageBase> requests = mWatch.received(CatagoryEnum.REQUEST_GET_DATA);
        assertEquals(ARRAYS.length, requests.size());
        for (int i = 0; i < ARRAYS.length; i++) {
            assertEquals(ARRAYS[i], ((Request_get_data) requests.get(i)).data_catagory);
            // The second sync asks from T0 + 200, the newest time stored by the first sync, rather
            // than from the start.
            assertEquals(T0 + 200, ((Request_get_data) requests.get(i)).start_time_s);
            // Three distinct times were seeded in total, so three rows per table means the row at
            // T0 + 200 was not stored twice.
            assertEquals(3, QUERIES.get(i).apply(0, Integer.MAX_VALUE).size());
        }
        // After the finish callback the sync state has gone back to idle.
        assertEquals(SyncDataImpl.SYNC_STATUS_IDLE, SyncDataImpl.getInstance().getSyncStatus());
    }

    @Test
    public void eachQueryReturnsTheRowsOfItsTimeRange() throws Exception {
        connect();
        giveWatchHistory(T0 + 100, T0 + 200, T0 + 300, T0 + 400);
        sync();
        for (int i = 0; i < ARRAYS.length; i++) {
            List<MessageBase> held = mWatch.history.get(ARRAYS[i]);
            // The range T0 + 200 to T0 + 400 includes both ends, so it returns the records at 400,
            // 300 and 200, newest first.
            assertEquals(json(Arrays.asList(held.get(3), held.get(2), held.get(1))), json(QUERIES.get(i).apply(T0 + 200, T0 + 400)));
            // A range past the newest record returns an empty list, which serializes as "[]".
            assertEquals("[]", json(QUERIES.get(i).apply(T0 + 401, T0 + 500)));
        }
    }

    @Test
    public void realTimeStreamDeliversEachKindAndStopsWhenSwitchedOff() throws Exception {
        connect();
        Sensor_data_daily_hrate hrate = (Sensor_data_daily_hrate) record(Sensor_data_daily_hrate.class, T0);
        Sensor_data_daily_spo spo = (Sensor_data_daily_spo) record(Sensor_data_daily_spo.class, T0);
        Sensor_data_daily_active_sum active = (Sensor_data_daily_active_sum) record(Sensor_data_daily_active_sum.class, T0);
        // These are the samples mWatch streams once real-time data is switched on.
        mWatch.rightNowSamples.addAll(Arrays.asList(active, hrate, spo));
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        SyncRightNowDataCallback callback = new SyncRightNowDataCallback() {
            public void onDailyHrate(Sensor_data_daily_hrate m) { got.add("hrate " + m.hrate); }
            public void onDailySpo(Sensor_data_daily_spo m) { got.add("spo " + m.spo); }
            public void onDailyActiveSum(Sensor_data_daily_active_sum m) { got.add("active " + m.sum_step); }
        };
        // Argument 1 switches the stream on and 0 below switches it off; the same callback is
        // passed both times.
        SyncDataImpl.getInstance().startSyncRightNowData(1, callback);
        // Each kind is matched by a field value that record() filled with a distinct number, so
        // each callback must receive its own message type.
        waitFor(() -> got.contains("hrate " + hrate.hrate) && got.contains("spo " + spo.spo) && got.contains("active " + active.sum_step));
        SyncDataImpl.getInstance().startSyncRightNowData(0, callback);
        // Two health-measure control messages, one for on and one for off, show that the
        // switch-off has reached mWatch.
        waitFor(() -> mWatch.received(CatagoryEnum.HEALTH_MEASURE_CONTROL).size() == 2);
        int count = got.size();
        // Waits briefly after the switch-off, and no new events may appear in that time.
        Thread.sleep(300);
        assertEquals(count, got.size());
    }

    /**
     * Records every TranslateCallback event in order for file type 2 and returns the list. The
     * tests compare the list right after this returns, so the call must have finished by then.
     */
    private static List<String> translate(File file) {
        List<String> events = new ArrayList<>();
        TranslateManager.getInstance().translateFile(file, 2, new TranslateCallback() {
            public void onWaitWatchStartOta() { events.add("wait"); }
            public void onTranslateStart() { events.add("start"); }
            public void onTranslateProgress(int progress) { events.add("progress " + progress); }
            public void onTranslateFinish() { events.add("finish"); }
            public void onTranslateFail(int code) { events.add("fail " + code); }
            public void onLoadFile(int progress) { events.add("load " + progress); }
            public void onLoadFileFail() { events.add("loadFail"); }
        });
        return events;
    }

    private File fileOf(int size) throws Exception {
        byte[] content = new byte[size];
        // Seeding Random with the size gives the same content for the same size on every run.
        new Random(size).nextBytes(content);
        // Both the 2500-byte and 100-byte files use this name, so each call overwrites the last
        // one.
        File file = new File(mContext.getCacheDir(), "ota.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void fileTransferReportsProgressToTheEnd() throws Exception {
        connect();
        File file = fileOf(2500);
        // The load and progress steps 40 and 81 are 1024 and 2048 of the 2500 bytes as whole
        // percent, rounded down, and 100 at the end. Loading finishes before the transfer starts,
        // and the wait event comes after the last progress and before finish.
        assertEquals(Arrays.asList("load 40", "load 81", "load 100", "start", "progress 40", "progress 81", "progress 100", "wait", "finish"),
                translate(file));
        // The bytes mWatch reassembled must equal the file exactly.
        assertArrayEquals(Files.readAllBytes(file.toPath()), mWatch.receivedFile());
        // The file-info message announced the type and the full size before the data.
        CommandBleOTAFileInfo info = mWatch.await(CatagoryEnum.COMMANDBLEOTAFILEINFO, 0);
        assertEquals(2, info.file_type);
        assertEquals(2500, info.file_size);
    }

    @Test
    public void refusedOrUnreadableTransferReportsTheFailure() throws Exception {
        connect();
        // mWatch refuses the transfer with code 3, which must reach onTranslateFail unchanged.
        mWatch.otaRefuseCode = 3;
        // After a refusal, loading still reports 100 but no start or progress events follow.
        assertEquals(Arrays.asList("load 100", "fail 3"), translate(fileOf(100)));
        // After the refusal, no file data is sent to mWatch.
        assertEquals(0, mWatch.received(CatagoryEnum.COMMANDBLEOTAFILEDATA).size());
        // A file that does not exist fails at loading, with no other event.
        assertEquals(Collections.singletonList("loadFail"), translate(new File(mContext.getCacheDir(), "none.bin")));
    }

    /**
     * Installs a message callback that collects raw bytes from one source only: journal replies
     * when journal is true, sync-message requests otherwise.
     */
    private List<byte[]> callbackBytes(boolean journal) {
        List<byte[]> got = Collections.synchronizedList(new ArrayList<>());
        MessageManager.getInstance().setMessageCallback(new IMessageCallback() {
            public void onRequestWeather() { }
            public void onCollectWatchLoggerRequest(byte[] bytes) { if (journal) got.add(bytes); }
            public void onSyncMessageRequest(byte[] bytes) { if (!journal) got.add(bytes); }
            public void onBindRequestByPhone() { }
        });
        return got;
    }

    @Test
    public void watchLogRequestReachesTheWatchAndItsAnswerTheCallback() throws Exception {
        connect();
        List<byte[]> got = callbackBytes(true);
        // The journal text mWatch returns when asked, with an embedded newline that must survive
        // the round trip.
        mWatch.journal = "boot ok\nsensor ok";
        CommandJournalRequest request = new CommandJournalRequest();
        request.tag = 1;
        MessageManager.getInstance().sendMessage(request);
        waitFor(() -> got.size() == 1);
        // The callback gets packed bytes, and unpackMessage turns them back into the response
        // message.
        CommandJournalResponse response = (CommandJournalResponse) MessageManager.unpackMessage(got.get(0));
        assertEquals("boot ok\nsensor ok", response.response);
        // The response also carries the address of the watch that answered.
        assertEquals(mWatch.getAddress(), response.mac_address);
    }

    @Test
    public void relayedBytesReachTheWatchAndTheWatchRequestComesBack() throws Exception {
        connect();
        List<byte[]> got = callbackBytes(false);
        SyncMessage fromServer = new SyncMessage();
        fromServer.begin_seq = 77;
        // Packs the message the way it would arrive from a server and hands the bytes to the SDK
        // to pass on to the watch.
        SyncDataManager.getInstance().sendSyncDataFromServerToWatch(MessageManager.packMessage(fromServer));
        // Waits up to 5000 ms for mWatch to receive it and checks that the sequence number came
        // through unchanged.
        SyncMessage atWatch = mWatch.await(CatagoryEnum.SYNCMESSAGE, 5000);
        assertEquals(77, atWatch.begin_seq);
        SyncMessage fromWatch = new SyncMessage();
        fromWatch.begin_seq = 78;
        // The reverse direction: a message from mWatch must reach onSyncMessageRequest as packed
        // bytes.
        mWatch.send(fromWatch);
        waitFor(() -> got.size() == 1);
        assertEquals(78, ((SyncMessage) MessageManager.unpackMessage(got.get(0))).begin_seq);
    }

    /** Runs the main looper until the test handler reported an end. */
    private static void runEcho(int what, Object obj, List<String> events) throws InterruptedException {
        // Posts the test command to the TestHandler; obj carries the parameter, which may be null.
        TestHandler.getInstance().obtainMessage(what, obj).sendToTarget();
        // Gives up after 5 s of wall time, so a test whose handler never reports an end still
        // returns.
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains("fail") && events.stream().noneMatch(e -> e.startsWith("result"))
                && System.currentTimeMillis() < end) {
            // Robolectric runs main-looper tasks only when idled, so the loop pumps the looper
            // between short sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void echoTestsComeBackWholeOrTimeOut() throws Exception {
        connect();
        List<String> events = new ArrayList<>();
        TestHandler.getInstance().setIntegrationBase(new IntegrationBase() {
            public void testStart() { events.add("start"); }
            public void testFail() { events.add("fail"); }
            public void testResult(Message msg) { events.add("result " + msg.what + " " + msg.arg1 + " " + msg.arg2); }
        });
        // With parameter 2, command 1008 ends with one result and mWatch receives two auto-test
        // messages.
        runEcho(1008, 2, events);
        assertEquals(Arrays.asList("start", "result 1066 1 1"), events);
        List<MessageBase> echoes = mWatch.received(CatagoryEnum.COMMANDAUTOTEST);
        assertEquals(2, echoes.size());
        // The second echo carries a 20-character test result.
        assertEquals(20, ((CommandAutoTest) echoes.get(1)).test_result.length());
        events.clear();
        // Command 1018 sends a 2000-character result, and the result line ends in 2 instead of 1.
        runEcho(1018, null, events);
        assertEquals(Arrays.asList("start", "result 1066 1 2"), events);
        assertEquals(2000, ((CommandAutoTest) mWatch.await(CatagoryEnum.COMMANDAUTOTEST, 0)).test_result.length());
        events.clear();
        // From here mWatch ignores auto-test messages, so no echo comes back.
        mWatch.on(CatagoryEnum.COMMANDAUTOTEST, (m, w) -> { });
        TestHandler.getInstance().obtainMessage(1018).sendToTarget();
        // Advances the main looper's clock by 9 seconds, so the handler's timeout fires without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Without an echo the run reports start and then fail, with no result.
        assertEquals(Arrays.asList("start", "fail"), events);
    }

    @Test
    public void snLabelFileHoldsTheMacAndItsFourDigitCode() throws Exception {
        new ZplPrinterManager().saveSnCodeToLocal(mContext, "C0:11:22:33:AB:CD");
        // The label file sits under files/zpl and is named after the MAC with its colons removed.
        File file = new File(mContext.getFilesDir(), "zpl/C0112233ABCD.zpl");
        String zpl = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // A ZPL label opens with ^XA and closes with ^XZ; trim allows trailing whitespace after
        // the closing command.
        assertTrue(zpl.startsWith("^XA") && zpl.trim().endsWith("^XZ"));
        // The full MAC, colons included, is printed in a field that starts with MA.
        assertTrue(zpl.contains("^FDMA,C0:11:22:33:AB:CD^FS"));
        // The four-digit code expected for this MAC appears in its own field.
        assertTrue(zpl.contains("^FD3981^FS"));
    }
}

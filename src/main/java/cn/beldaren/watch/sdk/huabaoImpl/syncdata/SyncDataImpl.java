/*
 * Syncs watch history into local tables one table at a time and routes the watch's live samples to
 * a listener. startSyncDateFromWatch resets to the first manager and sends its request; each
 * matching answer, a data array or Response_no_data, is stored if present and moves the index to
 * the next manager until all are done. Both start methods and onMessageFromWatch are synchronized
 * on the instance, so a watch answer cannot interleave with a restart. Answers for any other
 * table, or arriving while idle, are ignored.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata;

import android.content.Context;

import cn.beldaren.message.CatagoryEnum;

import java.util.Arrays;
import java.util.List;

import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyactive.DailyActiveManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyhrate.DailyHrateManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyrhr.DailyRhrManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyspo.DailySpoManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sporthrate.SportHeartManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportmode.SportModeManager;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportrecord.SportRecordFromWatchManager;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncDataInterface;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncRightNowDataCallback;
import cn.beldaren.watch.sdk.interfac.syncdata.SyncStatusCallback;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.Health_measure_control;
import cn.beldaren.watch.w100.messages.MessageBase;
import cn.beldaren.watch.w100.messages.Request_get_data;
import cn.beldaren.watch.w100.messages.Response_no_data;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;
import cn.beldaren.watch.w100.messages.SyncBase;

/**
 * Sync of the watch's history: one Request_get_data per table, from the newest time that table
 * holds; each answer (the array, or Response_no_data) is stored and the next table asked for.
 * The real-time stream hands each daily sample the watch pushes to the callback while it is on.
 */
public class SyncDataImpl implements SyncDataInterface {
    public static final int SYNC_STATUS_IDLE = 0;
    public static final int SYNC_STATUS_SYNCING = 1;

    private static SyncDataImpl instance;

    /**
     * The list order is the sync order: seven tables, the daily ones first, then sport records,
     * sport modes and sport heart rate.
     */
    private final List<FromWatchDataManager<?, ?, ?>> mStores = Arrays.asList(
            DailyActiveManager.getInstance(), DailyHrateManager.getInstance(), DailySpoManager.getInstance(),
            DailyRhrManager.getInstance(), SportRecordFromWatchManager.getInstance(),
            SportModeManager.getInstance(), SportHeartManager.getInstance());
    private SyncStatusCallback mSyncStatusCallback;
    private SyncRightNowDataCallback mRightNowDataCallback;
    private int mSyncStatus = SYNC_STATUS_IDLE;
    private int mStoreIndex;

    private SyncDataImpl() {
        // Listeners are registered once, when the single instance is first created.
        for (FromWatchDataManager<?, ?, ?> store : mStores) {
            MessageManager.getInstance().setOnMessageListener(store.getArrayCatagory(), this::onMessageFromWatch);
        }
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.RESPONSE_NO_DATA, this::onMessageFromWatch);
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_SUM, this::onMessageFromWatch);
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.SENSOR_DATA_DAILY_HRATE, this::onMessageFromWatch);
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.SENSOR_DATA_DAILY_SPO, this::onMessageFromWatch);
    }

    public static synchronized SyncDataImpl getInstance() {
        if (instance == null) {
            instance = new SyncDataImpl();
        }
        return instance;
    }

    @Override
    public synchronized void startSyncDateFromWatch(Context context, SyncStatusCallback mSyncStatusCallback) {
        this.mSyncStatusCallback = mSyncStatusCallback;
        mSyncStatus = SYNC_STATUS_SYNCING;
        mStoreIndex = 0;
        mSyncStatusCallback.onStartSync();
        requestCurrentStore();
    }

    @Override
    public synchronized void startSyncRightNowData(int rightNowDataType, SyncRightNowDataCallback mRightNowDataCallback) {
        // Only type 1 keeps the callback; any other value, such as 0, clears it so later live
        // samples are dropped, yet the value is still sent to the watch as the measure control.
        this.mRightNowDataCallback = rightNowDataType == 1 ? mRightNowDataCallback : null;
        Health_measure_control control = new Health_measure_control();
        control.control = rightNowDataType;
        MessageManager.getInstance().sendMessage(control);
    }

    @Override
    public int getSyncStatus() {
        return mSyncStatus;
    }

    private void requestCurrentStore() {
        // With seven tables, the answer for the seventh raises the index to 7 and ends the sync
        // here, back to idle.
        if (mStoreIndex >= mStores.size()) {
            mSyncStatus = SYNC_STATUS_IDLE;
            LogUtil.d("数据同步->完成");
            mSyncStatusCallback.onSyncFinish();
            return;
        }
        FromWatchDataManager<?, ?, ?> store = mStores.get(mStoreIndex);
        Request_get_data request = new Request_get_data();
        request.data_catagory = store.getArrayCatagory();
        // The request starts from the newest time already stored for that table, so each sync asks
        // from where that table last left off.
        request.start_time_s = store.queryLatestTime();
        LogUtil.d("数据同步->请求类型:" + request.data_catagory + " 起始时间:" + request.start_time_s);
        MessageManager.getInstance().sendMessage(request);
    }

    /**
     * A history array, Response_no_data or a real-time sample from the watch.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private synchronized void onMessageFromWatch(MessageBase message) {
        // Live samples are handled first and never touch the sync state; with no live callback set
        // they are logged and dropped.
        if (message instanceof Sensor_data_daily_active_sum || message instanceof Sensor_data_daily_hrate
                || message instanceof Sensor_data_daily_spo) {
            SyncRightNowDataCallback callback = mRightNowDataCallback;
            if (callback == null) {
                LogUtil.d("实时数据已关闭,丢弃:" + message.catagory);
            } else if (message instanceof Sensor_data_daily_active_sum) {
                callback.onDailyActiveSum((Sensor_data_daily_active_sum) message);
            } else if (message instanceof Sensor_data_daily_hrate) {
                callback.onDailyHrate((Sensor_data_daily_hrate) message);
            } else {
                callback.onDailySpo((Sensor_data_daily_spo) message);
            }
            return;
        }
        boolean isArray = message instanceof SyncBase;
        // An array names its table by its own catagory, Response_no_data by its data_catagory
        // field.
        int dataType = isArray ? message.catagory : ((Response_no_data) message).data_catagory;
        // The status check comes first so the list is not read with the index past the end after a
        // finished sync; an answer for a table other than the one asked for is ignored.
        if (mSyncStatus != SYNC_STATUS_SYNCING || mStores.get(mStoreIndex).getArrayCatagory() != dataType) {
            LogUtil.d("数据同步->非当前请求的数据,忽略:" + dataType);
            return;
        }
        // Only an array is saved; the raw cast lets the wildcard-typed manager take the list,
        // whose elements must match its record type.
        if (isArray) {
            ((FromWatchDataManager) mStores.get(mStoreIndex)).saveFromWatch(((SyncBase) message).data_array);
        }
        // A Response_no_data answer just moves on, the same as a stored array.
        mStoreIndex++;
        requestCurrentStore();
    }
}

/*
 * Stores and reads daily-activity records synced from the watch, bound to the
 * SENSOR_DATA_DAILY_ACTIVE_ARRAY category through its base class FromWatchDataManager. It supplies
 * that base with DatabaseDailyActiveHandler work: opening the database, closing it, reading a time
 * range, and inserting one watch message as an entity tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyactive;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive.DailyActiveEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive.DatabaseDailyActiveHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;

public class DailyActiveManager extends FromWatchDataManager<DatabaseDailyActiveHandler, DailyActiveEntity, Sensor_data_daily_active_sum> {
    private static DailyActiveManager instance;

    private DailyActiveManager() {
        super(CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_ARRAY);
    }

    /**
     * Lazily builds the single instance; synchronized so two threads cannot each create one.
     */
    public static synchronized DailyActiveManager getInstance() {
        if (instance == null) {
            instance = new DailyActiveManager();
        }
        return instance;
    }

    /**
     * Typed entry point for callers; the bounds go unchanged to the inherited queryInInterval.
     */
    public ArrayList<DailyActiveEntity> queryDailyActiveInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseDailyActiveHandler openHandler(Context context) {
        DatabaseDailyActiveHandler handler = new DatabaseDailyActiveHandler(context);
        // createDatabase runs before open, so the handler comes back already open and is left for
        // closeHandler to close.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseDailyActiveHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<DailyActiveEntity> queryBetween(DatabaseDailyActiveHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseDailyActiveHandler handler, Sensor_data_daily_active_sum data, String devId) {
        // Wraps the raw watch message with the id of the device it came from, so each stored row
        // carries its source.
        DailyActiveEntity entity = new DailyActiveEntity();
        entity.setDevId(devId);
        entity.setSensor_data_daily_active_sum(data);
        handler.insert(entity);
    }
}

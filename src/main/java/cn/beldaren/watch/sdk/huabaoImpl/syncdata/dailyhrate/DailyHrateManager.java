/*
 * Keeps the daily heart-rate data that comes from the watch under the
 * SENSOR_DATA_DAILY_HRATE_ARRAY category, using the generic FromWatchDataManager. This class only
 * fills in the DatabaseDailyHrateHandler steps: open the database, close it, read rows in a time
 * range, and insert one message as an entity tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyhrate;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate.DailyHrateEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate.DatabaseDailyHrateHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;

public class DailyHrateManager extends FromWatchDataManager<DatabaseDailyHrateHandler, DailyHrateEntity, Sensor_data_daily_hrate> {
    private static DailyHrateManager instance;

    private DailyHrateManager() {
        super(CatagoryEnum.SENSOR_DATA_DAILY_HRATE_ARRAY);
    }

    /**
     * Creates the shared instance on first call; the method lock stops two threads from each
     * building one.
     */
    public static synchronized DailyHrateManager getInstance() {
        if (instance == null) {
            instance = new DailyHrateManager();
        }
        return instance;
    }

    /**
     * Passes the start and end bounds unchanged to the inherited queryInInterval.
     */
    public ArrayList<DailyHrateEntity> queryDailyHrateInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseDailyHrateHandler openHandler(Context context) {
        DatabaseDailyHrateHandler handler = new DatabaseDailyHrateHandler(context);
        // The database is created before it is opened, and the handler is returned open for
        // closeHandler to close later.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseDailyHrateHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<DailyHrateEntity> queryBetween(DatabaseDailyHrateHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseDailyHrateHandler handler, Sensor_data_daily_hrate data, String devId) {
        // Each stored entity pairs the watch message with the device id, so rows from different
        // watches stay apart.
        DailyHrateEntity entity = new DailyHrateEntity();
        entity.setDevId(devId);
        entity.setSensor_data_daily_hrate(data);
        handler.insert(entity);
    }
}

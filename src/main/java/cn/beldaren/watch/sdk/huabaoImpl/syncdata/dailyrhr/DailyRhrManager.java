/*
 * Holds daily resting-heart-rate records received from the watch under the
 * SENSOR_DATA_DAILY_RHR_ARRAY category, built on FromWatchDataManager. It provides the
 * DatabaseDailyRhrHandler operations that the base class declares: open, close, read a time range,
 * and insert one message wrapped as an entity together with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyrhr;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr.DailyRhrEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr.DatabaseDailyRhrHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_rhr;

public class DailyRhrManager extends FromWatchDataManager<DatabaseDailyRhrHandler, DailyRhrEntity, Sensor_data_daily_rhr> {
    private static DailyRhrManager instance;

    private DailyRhrManager() {
        super(CatagoryEnum.SENSOR_DATA_DAILY_RHR_ARRAY);
    }

    /**
     * Single shared instance, made on first use; synchronized so it is built only once.
     */
    public static synchronized DailyRhrManager getInstance() {
        if (instance == null) {
            instance = new DailyRhrManager();
        }
        return instance;
    }

    /**
     * Forwards both bounds as given to the inherited queryInInterval.
     */
    public ArrayList<DailyRhrEntity> queryDailyRhrInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseDailyRhrHandler openHandler(Context context) {
        DatabaseDailyRhrHandler handler = new DatabaseDailyRhrHandler(context);
        // createDatabase comes before open; the returned handler is open and is meant to be
        // released through closeHandler.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseDailyRhrHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<DailyRhrEntity> queryBetween(DatabaseDailyRhrHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseDailyRhrHandler handler, Sensor_data_daily_rhr data, String devId) {
        // The message is stored together with its device id, so each row records which watch sent
        // it.
        DailyRhrEntity entity = new DailyRhrEntity();
        entity.setDevId(devId);
        entity.setSensor_data_daily_rhr(data);
        handler.insert(entity);
    }
}

/*
 * Persists and reads daily blood-oxygen records from the watch under the
 * SENSOR_DATA_DAILY_SPO_ARRAY category, through the generic FromWatchDataManager. It fills in the
 * DatabaseDailySpoHandler steps that base declares: open, close, read a time range, and insert one
 * message as an entity tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.dailyspo;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo.DailySpoEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo.DatabaseDailySpoHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;

public class DailySpoManager extends FromWatchDataManager<DatabaseDailySpoHandler, DailySpoEntity, Sensor_data_daily_spo> {
    private static DailySpoManager instance;

    private DailySpoManager() {
        super(CatagoryEnum.SENSOR_DATA_DAILY_SPO_ARRAY);
    }

    /**
     * Creates the one shared instance on first call; the method lock stops duplicate creation.
     */
    public static synchronized DailySpoManager getInstance() {
        if (instance == null) {
            instance = new DailySpoManager();
        }
        return instance;
    }

    /**
     * Hands both bounds unchanged to the inherited queryInInterval.
     */
    public ArrayList<DailySpoEntity> queryDailySpoInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseDailySpoHandler openHandler(Context context) {
        DatabaseDailySpoHandler handler = new DatabaseDailySpoHandler(context);
        // The database is created before it is opened; the open handler goes back to the caller
        // for closeHandler to close.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseDailySpoHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<DailySpoEntity> queryBetween(DatabaseDailySpoHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseDailySpoHandler handler, Sensor_data_daily_spo data, String devId) {
        // The device id is set next to the message, so stored rows stay separated by watch.
        DailySpoEntity entity = new DailySpoEntity();
        entity.setDevId(devId);
        entity.setSensor_data_daily_spo(data);
        handler.insert(entity);
    }
}

/*
 * Saves and reads heart-rate samples taken during sport, received from the watch under the
 * SENSOR_DATA_SPORT_HRATE_ARRAY category, on top of FromWatchDataManager. It supplies the
 * DatabaseSportHrateHandler steps that base declares: open, close, read a time range, and insert
 * one message as an entity tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.sporthrate;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate.SportHrateEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate.DatabaseSportHrateHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_hrate;

public class SportHeartManager extends FromWatchDataManager<DatabaseSportHrateHandler, SportHrateEntity, Sensor_data_sport_hrate> {
    private static SportHeartManager instance;

    private SportHeartManager() {
        super(CatagoryEnum.SENSOR_DATA_SPORT_HRATE_ARRAY);
    }

    /**
     * Builds the single instance lazily; synchronized so concurrent first calls still yield one
     * object.
     */
    public static synchronized SportHeartManager getInstance() {
        if (instance == null) {
            instance = new SportHeartManager();
        }
        return instance;
    }

    /**
     * The bounds pass straight through to the inherited queryInInterval.
     */
    public ArrayList<SportHrateEntity> querySportHrateInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseSportHrateHandler openHandler(Context context) {
        DatabaseSportHrateHandler handler = new DatabaseSportHrateHandler(context);
        // createDatabase is called before open, and the handler is returned open for closeHandler
        // to release.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseSportHrateHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<SportHrateEntity> queryBetween(DatabaseSportHrateHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseSportHrateHandler handler, Sensor_data_sport_hrate data, String devId) {
        // Each message is stored with the id of its device, so data from several watches can be
        // told apart.
        SportHrateEntity entity = new SportHrateEntity();
        entity.setDevId(devId);
        entity.setSensor_data_sport_hrate(data);
        handler.insert(entity);
    }
}

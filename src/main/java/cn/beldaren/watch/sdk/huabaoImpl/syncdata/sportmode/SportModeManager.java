/*
 * Records and reads sport-mode data received from the watch under the SENSOR_DATA_SPORT_MODE_ARRAY
 * category, using FromWatchDataManager as its base. The overrides give that base the
 * DatabaseSportModeHandler steps: open, close, read rows in a time range, and insert one message
 * as an entity tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportmode;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode.SportModeEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode.DatabaseSportModeHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_mode;

public class SportModeManager extends FromWatchDataManager<DatabaseSportModeHandler, SportModeEntity, Sensor_data_sport_mode> {
    private static SportModeManager instance;

    private SportModeManager() {
        super(CatagoryEnum.SENSOR_DATA_SPORT_MODE_ARRAY);
    }

    /**
     * The one shared instance, made on first call; the method is synchronized so it is built only
     * once.
     */
    public static synchronized SportModeManager getInstance() {
        if (instance == null) {
            instance = new SportModeManager();
        }
        return instance;
    }

    /**
     * Sends the start and end bounds unchanged to the inherited queryInInterval.
     */
    public ArrayList<SportModeEntity> querySportModeInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseSportModeHandler openHandler(Context context) {
        DatabaseSportModeHandler handler = new DatabaseSportModeHandler(context);
        // The database is created first and then opened; the open handler is later given back to
        // closeHandler.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseSportModeHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<SportModeEntity> queryBetween(DatabaseSportModeHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseSportModeHandler handler, Sensor_data_sport_mode data, String devId) {
        // The message is saved together with its device id, so each row keeps track of the watch
        // it came from.
        SportModeEntity entity = new SportModeEntity();
        entity.setDevId(devId);
        entity.setSensor_data_sport_mode(data);
        handler.insert(entity);
    }
}

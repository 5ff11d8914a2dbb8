/*
 * Persists and reads whole sport records sent by the watch under the SPORT_RECORD_ARRAY category,
 * through FromWatchDataManager. Unlike the sensor managers, its payload is a Sport_record message,
 * but the steps it supplies to the base are the same: open and close a
 * DatabaseSportRecordFromWatchHandler, read a time range, and insert one record as an entity
 * tagged with its device id.
 */
package cn.beldaren.watch.sdk.huabaoImpl.syncdata.sportrecord;

import android.content.Context;

import java.util.ArrayList;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.database.fromwatch.sportrecord.SportRecordFromWatchEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sportrecord.DatabaseSportRecordFromWatchHandler;
import cn.beldaren.watch.sdk.huabaoImpl.syncdata.FromWatchDataManager;
import cn.beldaren.watch.w100.messages.Sport_record;

public class SportRecordFromWatchManager extends FromWatchDataManager<DatabaseSportRecordFromWatchHandler, SportRecordFromWatchEntity, Sport_record> {
    private static SportRecordFromWatchManager instance;

    private SportRecordFromWatchManager() {
        super(CatagoryEnum.SPORT_RECORD_ARRAY);
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each build one.
     */
    public static synchronized SportRecordFromWatchManager getInstance() {
        if (instance == null) {
            instance = new SportRecordFromWatchManager();
        }
        return instance;
    }

    /**
     * Both bounds are passed unchanged to the inherited queryInInterval.
     */
    public ArrayList<SportRecordFromWatchEntity> querySportRecordFromWatchInInterval(int startS, int endS) {
        return queryInInterval(startS, endS);
    }

    @Override
    protected DatabaseSportRecordFromWatchHandler openHandler(Context context) {
        DatabaseSportRecordFromWatchHandler handler = new DatabaseSportRecordFromWatchHandler(context);
        // createDatabase runs before open; the handler is returned open and is released through
        // closeHandler.
        handler.createDatabase();
        handler.open();
        return handler;
    }

    @Override
    protected void closeHandler(DatabaseSportRecordFromWatchHandler handler) {
        handler.close();
    }

    @Override
    protected ArrayList<SportRecordFromWatchEntity> queryBetween(DatabaseSportRecordFromWatchHandler handler, int startS, int endS) {
        return handler.queryArrayBetween(startS, endS);
    }

    @Override
    protected void insert(DatabaseSportRecordFromWatchHandler handler, Sport_record data, String devId) {
        // Wraps the Sport_record with the device id of its sender before it is inserted, so each
        // row carries its source.
        SportRecordFromWatchEntity entity = new SportRecordFromWatchEntity();
        entity.setDevId(devId);
        entity.setSport_record(data);
        handler.insert(entity);
    }
}

/*
 * Singleton that passes each step storage call to one DatabaseSportStepsHandler. Unlike the
 * calorie manager, open can build the handler itself and setContext replaces an existing one. Both
 * routes need mContext, so setContext has to run before the first open. Insert, update, query and
 * close all need a handler to be in place already.
 */
package cn.beldaren.watch.sdk.manager.health.sportstepnumber.db;

import android.content.Context;

import cn.beldaren.watch.sdk.database.stepnumber.DatabaseSportStepsHandler;
import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class SportStepsDbManager implements ISportStepsDbManager {

    private Context mContext;
    private DatabaseSportStepsHandler mDatabaseHandler;
    private static SportStepsDbManager instance;

    /**
     * Takes no context. setContext supplies the one that open and the handler use.
     */
    public static SportStepsDbManager getInstance() {
        if (instance == null) {
            synchronized (SportStepsDbManager.class) {
                if (instance == null) {
                    instance = new SportStepsDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        mDatabaseHandler.close();
    }

    @Override
    public ArrayList<SportStepEachHourEntity> getAllSportStepNumberEntities() {
        return mDatabaseHandler.getAllSportStepNumberEntities();
    }

    @Override
    public boolean hasSportStepNumberEntity(SportStepEachHourEntity stepEntity) {
        return mDatabaseHandler.hasSportStepNumberEntity(stepEntity);
    }

    @Override
    public void insertSportStepNumberEntity(SportStepEachHourEntity stepNumberEntity){
        mDatabaseHandler.insert(stepNumberEntity);
    }

    /**
     * With no handler yet, one is built from mContext, created and then opened. That path still
     * needs setContext to have set mContext.
     */
    @Override
    public void open() {
        if (mDatabaseHandler != null) {
            // A handler left by setContext already ran createDatabase, so it is only opened here.
            mDatabaseHandler.open();
        } else {
            mDatabaseHandler = new DatabaseSportStepsHandler(mContext);
            mDatabaseHandler.createDatabase();
            mDatabaseHandler.open();
        }

    }

    @Override
    public ArrayList<SportStepEachHourEntity> querySportStepNumberEntities(long timeStampBefore, long timeStampAfter) {
        // Logs both bounds and then returns the handler's queryArrayBetween result unchanged.
        // Whether each end is included is decided by the handler.
        LogUtil.d("localDb->timeStampStart:" + timeStampBefore + " timeStampEnd:" + timeStampAfter);
        return mDatabaseHandler.queryArrayBetween(timeStampBefore, timeStampAfter);
    }

    @Override
    public SportStepEachHourEntity querySportStepNumberEntity(long timeStamp) {
        return mDatabaseHandler.query(timeStamp);
    }



    /**
     * Each call builds a new handler on the given context and runs createDatabase. Any previous
     * handler is closed first.
     */
    public void setContext(Context context) {
        this.mContext = context;
        if (mDatabaseHandler != null) {
            mDatabaseHandler.close();
        }
        mDatabaseHandler = new DatabaseSportStepsHandler(context);
        // createDatabase runs here but open does not, so open must follow before reads or writes.
        mDatabaseHandler.createDatabase();
    }

    @Override
    public void updateSportStepNumberEntity(SportStepEachHourEntity stepNumberEntity) {
        mDatabaseHandler.update(stepNumberEntity);
    }

}

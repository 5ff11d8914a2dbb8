/*
 * Process-wide singleton that passes every storage call straight to one
 * DatabaseSportCalorieHandler. That handler exists only after setContext builds it and runs
 * createDatabase. The expected order is setContext first, then open, then the read and write
 * calls, then close.
 */
package cn.beldaren.watch.sdk.manager.health.sportcalorie.db;

import android.content.Context;

import cn.beldaren.watch.sdk.database.sportcalorie.DatabaseSportCalorieHandler;
import cn.beldaren.watch.sdk.database.sportcalorie.SportCalorieEachHourEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class SportCalorieDbManager implements ISportCalorieDbManager {

    private Context mContext;
    private DatabaseSportCalorieHandler mDatabaseHandler;
    private static SportCalorieDbManager instance;

    /**
     * Takes no context, unlike the location and route managers. The caller supplies it later
     * through setContext.
     */
    public static SportCalorieDbManager getInstance() {
        if (instance == null) {
            synchronized (SportCalorieDbManager.class) {
                if (instance == null) {
                    instance = new SportCalorieDbManager();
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
    public ArrayList<SportCalorieEachHourEntity> getAllSportCalorieEntities() {
        return mDatabaseHandler.getAllSportCalorieValueEntities();
    }

    @Override
    public boolean hasSportCalorieEntity(SportCalorieEachHourEntity entity) {
        return mDatabaseHandler.hasSportCalorieEntity(entity);
    }

    @Override
    public void insertSportCalorieEntity (SportCalorieEachHourEntity stepNumberEntity){
        mDatabaseHandler.insert(stepNumberEntity);
    }

    @Override
    public void open() {
        mDatabaseHandler.open();
    }

    @Override
    public ArrayList<SportCalorieEachHourEntity> querySportCalorieEntities(long timeStampBefore, long timeStampAfter) {
        // Logs both bounds and then returns the handler's queryArrayBetween result unchanged.
        // Whether each end is included is decided by the handler.
        LogUtil.d("localDb->timeStampStart:" + timeStampBefore + " timeStampEnd:" + timeStampAfter);
        return mDatabaseHandler.queryArrayBetween(timeStampBefore, timeStampAfter);
    }

    @Override
    public SportCalorieEachHourEntity querySportCalorieEntity(long timeStamp) {
        return mDatabaseHandler.query(timeStamp);
    }



    /**
     * Each call builds a new handler and runs createDatabase but does not call open. open must
     * still be called before any query.
     */
    public void setContext(Context context) {
        this.mContext = context;
        mDatabaseHandler = new DatabaseSportCalorieHandler(context);
        mDatabaseHandler.createDatabase();
    }

    @Override
    public void updateSportCalorieEntity(SportCalorieEachHourEntity stepNumberEntity) {
        mDatabaseHandler.update(stepNumberEntity);
    }

}

/*
 * Storage contract for hourly step entities. It has open and close around calls that insert,
 * update, check for, list all, fetch one by timestamp, or fetch those between two timestamps.
 */
package cn.beldaren.watch.sdk.manager.health.sportstepnumber.db;

import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;

import java.util.ArrayList;

public interface ISportStepsDbManager {
    void open();

    void close();


    void insertSportStepNumberEntity(SportStepEachHourEntity stepNumberEntity);

    ArrayList<SportStepEachHourEntity> getAllSportStepNumberEntities();

    void updateSportStepNumberEntity(SportStepEachHourEntity stepNumberEntity);

    SportStepEachHourEntity querySportStepNumberEntity(long timeStamp);

    ArrayList<SportStepEachHourEntity> querySportStepNumberEntities(long timeStampBefore, long timeStampAfter);

    boolean hasSportStepNumberEntity(SportStepEachHourEntity stepEntity);

}

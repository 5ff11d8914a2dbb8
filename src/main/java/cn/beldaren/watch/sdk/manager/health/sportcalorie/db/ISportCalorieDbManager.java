/*
 * Storage contract for hourly calorie entities. It has open and close around calls that insert,
 * update, check for, list all, fetch one by timestamp, or fetch those between two timestamps.
 */
package cn.beldaren.watch.sdk.manager.health.sportcalorie.db;

import cn.beldaren.watch.sdk.database.sportcalorie.SportCalorieEachHourEntity;

import java.util.ArrayList;

public interface ISportCalorieDbManager {
    void open();

    void close();


    void insertSportCalorieEntity(SportCalorieEachHourEntity entity);

    ArrayList<SportCalorieEachHourEntity> getAllSportCalorieEntities();

    void updateSportCalorieEntity(SportCalorieEachHourEntity entity);

    SportCalorieEachHourEntity querySportCalorieEntity(long timeStamp);

    ArrayList<SportCalorieEachHourEntity> querySportCalorieEntities(long timeStampBefore, long timeStampAfter);

    boolean hasSportCalorieEntity(SportCalorieEachHourEntity stepEntity);

}

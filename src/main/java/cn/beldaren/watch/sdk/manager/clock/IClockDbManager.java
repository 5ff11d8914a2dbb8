/*
 * Contract for storing, listing, changing and removing clock entries. ClockDbManager implements it
 * on top of a database.
 */
package cn.beldaren.watch.sdk.manager.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

import java.util.ArrayList;

public interface IClockDbManager {
    void deleteClock(ClockListEntity ClockListEntity);
    ArrayList<ClockListEntity> getAllClocks();
    void insertClock(ClockListEntity ClockListEntity);
    void updateClock(ClockListEntity ClockListEntity);
}

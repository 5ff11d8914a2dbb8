/*
 * Lifecycle calls createDatabase, open and close wrap reading every ClockListEntity and inserting,
 * updating or deleting one.
 */
package cn.beldaren.watch.sdk.database.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

import java.util.ArrayList;

public interface IDatabaseClockHandler {

    void createDatabase();

    void open();

    void close();

    ArrayList<ClockListEntity> getAllClockListEntities();

    void delete(ClockListEntity clockListEntity);

    void insert(ClockListEntity clockListEntity);

    void update(ClockListEntity clockListEntity);
}

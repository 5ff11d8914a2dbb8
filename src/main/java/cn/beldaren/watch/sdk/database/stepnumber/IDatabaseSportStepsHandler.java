/*
 * Declares the open, read, write and close operations on hourly step records, keyed by timestamp,
 * that DatabaseSportStepsHandler implements.
 */
package cn.beldaren.watch.sdk.database.stepnumber;

import java.util.ArrayList;

public interface IDatabaseSportStepsHandler {

    void close();

    void createDatabase();

    void delete(SportStepEachHourEntity stepEntity);

    ArrayList<SportStepEachHourEntity> getAllSportStepNumberEntities();

    boolean hasSportStepNumberEntity(SportStepEachHourEntity entity);

    void insert(SportStepEachHourEntity stepNumberEntity);

    void open();

    /**
     * l and r bound the timestamp range; the implementation includes both ends.
     */
    ArrayList<SportStepEachHourEntity> queryArrayBetween(long l, long r);

    SportStepEachHourEntity query(long l);

    void update(SportStepEachHourEntity stepNumberEntity);
}

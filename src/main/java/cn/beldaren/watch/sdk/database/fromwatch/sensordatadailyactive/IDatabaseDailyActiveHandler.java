/*
 * Contract for the local store of daily activity records: lifecycle calls, lookup by exact
 * timestamp or by inclusive timestamp range, and insert, update and delete of one record.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive;

import java.util.ArrayList;

public interface IDatabaseDailyActiveHandler {

    void createDatabase();

    void open();

    void close();

    DailyActiveEntity query(int timestamp);

    ArrayList<DailyActiveEntity> queryArrayBetween(int left, int right);

    void delete(DailyActiveEntity dailyActiveEntity);

    void insert(DailyActiveEntity dailyActiveEntity);

    void update(DailyActiveEntity dailyActiveEntity);
}

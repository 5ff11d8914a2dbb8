/*
 * Runs one generic check over every table that holds records synced from the watch, then checks
 * the daily active table on its own. The generic check builds entities only through the
 * DatabaseFromWatchHandler methods newEntity, getValues and setValues, so the same code works for
 * any handler. It inserts three rows and tests range queries and the latest stored time.
 */
package cn.beldaren.watch.sdk.database.fromwatch;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive.DailyActiveEntity;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive.DatabaseDailyActiveHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate.DatabaseDailyHrateHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr.DatabaseDailyRhrHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo.DatabaseDailySpoHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate.DatabaseSportHrateHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode.DatabaseSportModeHandler;
import cn.beldaren.watch.sdk.database.fromwatch.sportrecord.DatabaseSportRecordFromWatchHandler;

@RunWith(RobolectricTestRunner.class)
public class FromWatchTablesTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Builds an entity for any handler. It sizes the value array from getValues of a fresh entity,
     * sets only the last slot and leaves the others at zero, then stores the time and values
     * through setValues. For a handler with three values, entity(h, 100, 2) holds {0, 0, 2} at
     * time 100.
     */
    private <E extends FromWatchEntity> E entity(DatabaseFromWatchHandler<E> h, int time, int value) {
        E e = h.newEntity();
        int[] values = new int[h.getValues(e).length];
        values[values.length - 1] = value;
        h.setValues(e, time, values);
        e.setDevId("dev");
        return e;
    }

    /**
     * Creates and opens the handler's table, runs every check, and closes it, so each handler
     * passed in is left closed.
     */
    private <E extends FromWatchEntity> void storesAndQueriesByRange(DatabaseFromWatchHandler<E> h) {
        h.createDatabase();
        h.open();
        // Before any insert, the latest time reported is this fixed value rather than zero.
        assertEquals(1588057233, h.queryLatestTime());
        h.insert(entity(h, 9, 1));
        h.insert(entity(h, 100, 2));
        h.insert(entity(h, 1000, 3));
        // 50..150 as text would exclude "100": the time column must compare as a number
        ArrayList<E> rows = h.queryArrayBetween(50, 150);
        assertEquals(1, rows.size());
        int[] values = h.getValues(rows.get(0));
        // The value slot read back must be the 2 written for time 100, proving the values stayed
        // with their row.
        assertEquals(2, values[values.length - 1]);
        assertEquals(100, h.getTimeStamp(rows.get(0)));
        assertEquals("dev", rows.get(0).getDevId());
        // After the inserts, the latest time follows the largest stored timestamp, 1000.
        assertEquals(1000, h.queryLatestTime());
        // A range that covers 9, 100 and 1000 returns all three rows.
        assertEquals(3, h.queryArrayBetween(0, 2000).size());
        h.close();
    }

    @Test
    public void everySyncedTableStoresAndQueriesByRange() {
        storesAndQueriesByRange(new DatabaseDailyHrateHandler(mContext));
        storesAndQueriesByRange(new DatabaseDailySpoHandler(mContext));
        storesAndQueriesByRange(new DatabaseDailyRhrHandler(mContext));
        storesAndQueriesByRange(new DatabaseSportModeHandler(mContext));
        storesAndQueriesByRange(new DatabaseSportHrateHandler(mContext));
        storesAndQueriesByRange(new DatabaseSportRecordFromWatchHandler(mContext));
    }

    /**
     * sum_times is fixed at 4 so the test can see that an update of the step sum leaves it alone.
     */
    private static DailyActiveEntity dailyActive(int time, int steps) {
        DailyActiveEntity e = new DailyActiveEntity();
        e.getSensor_data_daily_active_sum().update_timestamp = time;
        e.getSensor_data_daily_active_sum().sum_step = steps;
        e.getSensor_data_daily_active_sum().sum_times = 4;
        return e;
    }

    @Test
    public void dailyActiveTableKeepsItsColumnsInTheHandlersOrder() {
        DatabaseDailyActiveHandler h = new DatabaseDailyActiveHandler(mContext);
        h.createDatabase();
        h.open();
        h.insert(dailyActive(9, 1));
        h.insert(dailyActive(100, 2));
        // The update matches the row at time 100 and replaces the step sum 2 with 200.
        h.update(dailyActive(100, 200));
        ArrayList<DailyActiveEntity> rows = h.queryArrayBetween(50, 150);
        assertEquals(1, rows.size());
        assertEquals(200, rows.get(0).getSensor_data_daily_active_sum().sum_step);
        assertEquals(4, rows.get(0).getSensor_data_daily_active_sum().sum_times);
        assertEquals(100, h.queryLatestTime());
        h.delete(rows.get(0));
        assertNull(h.query(100));
        // The delete removed only the row at 100, and the row at 9 can still be found.
        assertNotNull(h.query(9));
        h.close();
    }
}

/*
 * Checks that the phone-side tables for hourly steps, hourly calories, sport records and alarm
 * clocks store, update, query by time range and delete rows under Robolectric. Each test writes a
 * few rows through a manager or handler and reads them back through the same object or another
 * one, so the assertions also show that the two access paths reach the same stored data.
 */
package cn.beldaren.watch.sdk.database;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import cn.beldaren.watch.sdk.database.sportcalorie.SportCalorieEachHourEntity;
import cn.beldaren.watch.sdk.database.sportrecord.DatabaseSportRecordHandler;
import cn.beldaren.watch.sdk.database.sportrecord.SportRecordEntity;
import cn.beldaren.watch.sdk.database.stepnumber.DatabaseSportStepsHandler;
import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.manager.clock.ClockDbManager;
import cn.beldaren.watch.sdk.manager.health.sportcalorie.db.SportCalorieDbManager;
import cn.beldaren.watch.sdk.manager.health.sportstepnumber.db.SportStepsDbManager;

@RunWith(RobolectricTestRunner.class)
public class HealthTablesTest {
    /**
     * Robolectric's application context; every manager and handler below opens its database
     * through it.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Builds an hourly step row. The device id is fixed at "dev" so the query assertions can check
     * it survives storage.
     */
    private static SportStepEachHourEntity step(long time, int steps) {
        SportStepEachHourEntity e = new SportStepEachHourEntity();
        e.setTimeStamp(time);
        e.setStepNumber(steps);
        e.setDevId("dev");
        return e;
    }

    /**
     * Calorie rows get no device id, so only the time and the value are compared later.
     */
    private static SportCalorieEachHourEntity calorie(long time, int value) {
        SportCalorieEachHourEntity e = new SportCalorieEachHourEntity();
        e.setTimeStamp(time);
        e.setCalorieValue(value);
        return e;
    }

    @Test
    public void hourlyStepsAndCaloriesStoreUpdateQueryByRangeAndDelete() {
        SportStepsDbManager steps = SportStepsDbManager.getInstance();
        steps.setContext(mContext);
        // setContext is called before open, the order this test relies on for the singleton.
        steps.open();
        steps.insertSportStepNumberEntity(step(9, 1));
        steps.insertSportStepNumberEntity(step(100, 2));
        // The update has the same timestamp 100 and a new count, so the stored row at 100 goes
        // from 2 to 300 and no third row appears.
        steps.updateSportStepNumberEntity(step(100, 300));
        // Of the stored times 9 and 100, only 100 lies in 50..150, so exactly one row is expected.
        ArrayList<SportStepEachHourEntity> rows = steps.querySportStepNumberEntities(50, 150);
        assertEquals(1, rows.size());
        assertEquals(300, rows.get(0).getStepNumber());
        assertEquals("dev", rows.get(0).getDevId());
        // The probe has step count 0 while the stored row has 1, so a true answer shows the lookup
        // matches on the timestamp rather than the count.
        assertTrue(steps.hasSportStepNumberEntity(step(9, 0)));
        // The delete goes through a separately built handler, yet the manager then cannot find the
        // row, so both reach the same table.
        DatabaseSportStepsHandler stepHandler = new DatabaseSportStepsHandler(mContext);
        stepHandler.createDatabase();
        stepHandler.open();
        stepHandler.delete(step(100, 0));
        assertNull(steps.querySportStepNumberEntity(100));
        // Only the row at time 9 remains after the delete.
        assertEquals(1, steps.getAllSportStepNumberEntities().size());

        SportCalorieDbManager calories = SportCalorieDbManager.getInstance();
        calories.setContext(mContext);
        calories.open();
        calories.insertSportCalorieEntity(calorie(9, 1));
        calories.insertSportCalorieEntity(calorie(100, 2));
        // As with steps, updating time 100 replaces the value 2 with 70 instead of adding a row.
        calories.updateSportCalorieEntity(calorie(100, 70));
        ArrayList<SportCalorieEachHourEntity> cal = calories.querySportCalorieEntities(50, 150);
        assertEquals(1, cal.size());
        assertEquals(70, cal.get(0).getCalorieValue());
        assertTrue(calories.hasSportCalorieEntity(calorie(9, 0)));
        // Nothing was deleted from the calorie table, so both rows are still there.
        assertEquals(2, calories.getAllSportCalorieEntities().size());
    }

    /**
     * Fills the text and number columns with fixed values so the test can check that each comes
     * back in its own field.
     */
    private static SportRecordEntity record(long seqId, long time, String heartRates) {
        SportRecordEntity e = new SportRecordEntity();
        e.setSeqId(seqId);
        e.setTimeStamp(time);
        e.setHeartRates(heartRates);
        e.setCalories("12.5");
        e.setMaxSpeed(33);
        e.setLocationPoints("[]");
        return e;
    }

    @Test
    public void sportRecordsKeepEveryColumnInPlace() {
        DatabaseSportRecordHandler h = new DatabaseSportRecordHandler(mContext);
        h.createDatabase();
        h.open();
        h.insert(record(1, 9, "80"));
        h.insert(record(2, 100, "90"));
        // The update keeps seqId 2 and time 100 and changes only the heart-rate string.
        h.update(record(2, 100, "90,95"));
        ArrayList<SportRecordEntity> rows = h.queryArrayBetween(50, 150);
        assertEquals(1, rows.size());
        SportRecordEntity r = rows.get(0);
        assertEquals("90,95", r.getHeartRates());
        // These columns were never updated, so they must still hold the values set in record().
        assertEquals("12.5", r.getCalories());
        assertEquals(33, r.getMaxSpeed());
        assertEquals("[]", r.getLocationPoints());
        h.delete(r);
        // Querying by time 100 finds nothing once that row is deleted, while the row at 9 is still
        // counted below.
        assertNull(h.query(100));
        assertEquals(1, h.getAllSportRecordEntities().size());
        h.close();
    }

    @Test
    public void clocksStoreUpdateAndDeleteByIdAndSortByTime() {
        // Unlike the health managers, the clock manager takes its context in getInstance and needs
        // no separate open call here.
        ClockDbManager clocks = ClockDbManager.getInstance(mContext);
        clocks.insertClock(new ClockListEntity("21:30", "下午", "仅一次", true));
        clocks.insertClock(new ClockListEntity("06:00", "上午", "每天", false));
        ArrayList<ClockListEntity> all = clocks.getAllClocks();
        assertEquals(2, all.size());
        // getAllClocks returns rows in insertion order here, so index 0 is the 21:30 clock.
        ClockListEntity evening = all.get(0);
        evening.setChecked(false);
        evening.setSynchronizeNetwork(true);
        // The entity passed in was read back from the table, so it carries the stored id that the
        // update relies on.
        clocks.updateClock(evening);
        all = clocks.getAllClocks();
        assertFalse(all.get(0).isChecked());
        assertTrue(all.get(0).isSynchronizeNetwork());
        // The second clock keeps its fields, so the update touched only the first row.
        assertEquals("每天", all.get(1).getTimeWhen());
        // ClockListEntity is Comparable, and sorting puts 06:00 ahead of 21:30.
        Collections.sort(all);
        assertEquals("06:00", all.get(0).getTime());
        // Deleting the entity that was read back removes only that clock and leaves 06:00.
        clocks.deleteClock(evening);
        all = clocks.getAllClocks();
        assertEquals(1, all.size());
        assertEquals("06:00", all.get(0).getTime());
    }
}

/*
 * Exercises the day, week and month calendar cursors, each a singleton from getInstance, so every
 * step below moves state that the next call sees. Each test reads the current position, moves the
 * cursor and checks the result against dates worked out with java.util.Calendar. Display strings
 * use the yyyy年MM月dd日 pattern, while entries of the ForDb lists are parsed as yyyy-MM-dd.
 */
package cn.beldaren.watch.sdk.manager.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarCursorTest {

    /**
     * Parses one yyyy-MM-dd entry from a ForDb list in the default time zone, giving midnight of
     * that day.
     */
    private static Calendar parse(String day) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        return c;
    }

    @Test
    public void dayCursorStepsOneDayEachWayAndBack() throws Exception {
        CalendarDayManager days = CalendarDayManager.getInstance();
        String today = days.getCurrentDay();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar expected = Calendar.getInstance();
        expected.setTime(format.parse(today));
        // The expected previous day is the current display string parsed back, minus one day, so a
        // month or year border rolls over correctly.
        expected.add(Calendar.DATE, -1);
        String yesterday = days.backDay();
        assertEquals(format.format(expected.getTime()), yesterday);
        assertEquals(yesterday, days.getCurrentDay());
        // Stepping forward from yesterday must give back the original string, which shows the
        // cursor itself moved and not only the returned value.
        assertEquals(today, days.nextDay());
    }

    @Test
    public void weekCursorListsSundayToSaturdayAndMovesByWholeWeeks() throws Exception {
        CalendarWeekManager weeks = CalendarWeekManager.getInstance();
        ArrayList<String> week = weeks.getDaysInCurrentWeekForDb();
        assertEquals(7, week.size());
        assertEquals(Calendar.SUNDAY, parse(week.get(0)).get(Calendar.DAY_OF_WEEK));
        // Listing leaves the cursor on Saturday, so the next week starts the day after.
        weeks.getDaysInCurrentWeek();
        weeks.nextWeek();
        Calendar next = parse(weeks.getDaysInCurrentWeekForDb().get(0));
        // Saturday of the listed week plus one day is the Sunday that the next week must start on.
        Calendar expected = parse(week.get(6));
        expected.add(Calendar.DATE, 1);
        assertEquals(expected.getTime(), next.getTime());
        weeks.backWeek();
        assertEquals(week, weeks.getDaysInCurrentWeekForDb());
    }

    @Test
    public void monthCursorListsEveryDayOfItsMonthAndStaysInIt() throws Exception {
        CalendarMouthManager months = CalendarMouthManager.getInstance();
        String month = months.getCurrentMouth();
        ArrayList<String> days = months.getDaysInCurrentMouthForDb();
        Calendar first = parse(days.get(0));
        assertEquals(1, first.get(Calendar.DATE));
        // A 30-day month must list 30 entries; getActualMaximum also covers February's 28 or 29.
        assertEquals(first.getActualMaximum(Calendar.DATE), days.size());
        assertEquals(month, months.getCurrentMouth());
        assertEquals(days.size(), months.getDaysInCurrentMouth().size());
        assertNotEquals(month, months.nextMouth());
        assertEquals(month, months.backMouth());
    }
}

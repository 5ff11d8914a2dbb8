/*
 * UI tests for the step details screen (day, week and month tabs) and the week plan screen, both
 * reading hourly step records from the step database. Before each test the database is opened with
 * the application context. Each stored record is also added to a per-day map, so expected totals
 * come from the same data the screens read, even when two test days fall on the same date. Dates
 * are taken from the calendar managers the screens use, and the expected sums are recomputed from
 * those managers after the previous and next buttons move them.
 */
package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.manager.calendar.CalendarDayManager;
import cn.beldaren.watch.sdk.manager.calendar.CalendarMouthManager;
import cn.beldaren.watch.sdk.manager.calendar.CalendarWeekManager;
import cn.beldaren.watch.sdk.manager.health.sportstepnumber.db.SportStepsDbManager;

/** Step details (day, week, month) and the week plan read the hourly steps stored in the step table. */
@RunWith(RobolectricTestRunner.class)
public class SportDetailsScreensTest {
    /**
     * Expected step totals keyed by "yyyy-MM-dd" day, built up by store().
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final SimpleDateFormat mDbDay = new SimpleDateFormat("yyyy-MM-dd");
    private final Map<String, Integer> mStored = new HashMap<>();

    /**
     * The step database has to be given a context and opened before anything is inserted or any
     * screen reads it.
     */
    @Before
    public void openStepTable() {
        SportStepsDbManager.getInstance().setContext(mContext);
        SportStepsDbManager.getInstance().open();
    }

    private void store(Calendar day, int hour, int steps) {
        // Works on a copy, so the caller's day keeps its hour.
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        SportStepEachHourEntity entity = new SportStepEachHourEntity();
        entity.setTimeStamp(time.getTimeInMillis());
        entity.setStepNumber(steps);
        entity.setDevId("w100");
        SportStepsDbManager.getInstance().insertSportStepNumberEntity(entity);
        // merge adds to the day's total, so two records on one day count together: 1200 at 9h and
        // 300 at 18h give 1500 for that day.
        mStored.merge(mDbDay.format(time.getTime()), steps, Integer::sum);
    }

    /**
     * Parses a date in the given pattern into a Calendar, which starts at midnight because the
     * pattern carries no time.
     */
    private Calendar day(String text, String pattern) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(pattern).parse(text));
        return calendar;
    }

    /**
     * Days with no records add 0.
     */
    private int sum(List<String> days) {
        int total = 0;
        for (String d : days) {
            total += mStored.getOrDefault(d, 0);
        }
        return total;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dayWeekAndMonthTabsShowStoredStepsAndStepThroughDates() throws Exception {
        // The day tab starts on the manager's current day, which uses a different pattern than the
        // database key.
        String shownDay = CalendarDayManager.getInstance().getCurrentDay();
        Calendar shown = day(shownDay, "yyyy年MM月dd日");
        Calendar before = (Calendar) shown.clone();
        before.add(Calendar.DATE, -1);
        store(shown, 9, 1200);
        store(shown, 18, 300);
        store(before, 7, 500);
        // One record on the first day of the current week and one on the first day of the current
        // month, so those tabs have data even when they do not cover the shown day or the day
        // before it.
        ArrayList<String> week = CalendarWeekManager.getInstance().getDaysInCurrentWeekForDb();
        store(day(week.get(0), "yyyy-MM-dd"), 12, 700);
        ArrayList<String> month = CalendarMouthManager.getInstance().getDaysInCurrentMouthForDb();
        store(day(month.get(0), "yyyy-MM-dd"), 10, 3100);

        SportsDetailsActivity activity = Robolectric.buildActivity(SportsDetailsActivity.class).setup().get();
        // Read from the map, not hard-coded as 1500, since the first day of the week or month may
        // be the shown day.
        int dayTotal = mStored.get(mDbDay.format(shown.getTime()));
        assertEquals(shownDay, text(activity, R.id.tv_sport_detail_day));
        assertEquals(String.valueOf(dayTotal), text(activity, R.id.tv_sport_step_total_num_each_day));
        // The distance is steps times 0.6 cut to an int; 1500 steps give 900.
        assertEquals(String.valueOf((int) (dayTotal * 0.6)), text(activity, R.id.tv_sport_step_total_distance_each_day));
        // The day list has one row for each hour.
        assertEquals(24, ((ListView) activity.findViewById(R.id.list_sport_detail_day)).getAdapter().getCount());

        // Going back one day shows the day before with its 500 steps; going forward returns to the
        // first total.
        activity.findViewById(R.id.bt_up_day).performClick();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(before.getTime()), text(activity, R.id.tv_sport_detail_day));
        assertEquals(String.valueOf(mStored.get(mDbDay.format(before.getTime()))), text(activity, R.id.tv_sport_step_total_num_each_day));
        activity.findViewById(R.id.bt_next_day).performClick();
        assertEquals(String.valueOf(dayTotal), text(activity, R.id.tv_sport_step_total_num_each_day));

        int weekTotal = sum(week);
        assertEquals(String.valueOf(weekTotal), text(activity, R.id.tv_sport_step_total_num_each_week));
        // The week average is the total divided by 7 with integer division, so 2200 gives 314.
        assertEquals(String.valueOf(weekTotal / 7), text(activity, R.id.tv_sport_step_average_num_each_week));
        activity.findViewById(R.id.bt_up_week).performClick();
        // After the up button the week manager points at the previous week, so the expected total
        // is computed again from its days.
        assertEquals(String.valueOf(sum(CalendarWeekManager.getInstance().getDaysInCurrentWeekForDb())),
                text(activity, R.id.tv_sport_step_total_num_each_week));
        activity.findViewById(R.id.bt_next_week).performClick();
        assertEquals(String.valueOf(weekTotal), text(activity, R.id.tv_sport_step_total_num_each_week));

        ((ViewPager) activity.findViewById(R.id.vp_sport_detail_pages)).setCurrentItem(2);
        // The month tab shows its content only after the page change is processed on the looper.
        shadowOf(Looper.getMainLooper()).idle();
        int monthTotal = sum(month);
        // At least the 3100 steps stored on the first day of the month.
        assertTrue(monthTotal >= 3100);
        assertEquals(String.valueOf(monthTotal), text(activity, R.id.tv_sport_step_total_num_each_mouth));
        // the average is over the days of the month, not over a week
        assertEquals(String.valueOf(monthTotal / month.size()), text(activity, R.id.tv_sport_step_average_num_each_mouth));
        // One list row for each day the month manager returns.
        assertEquals(month.size(), ((ListView) activity.findViewById(R.id.list_sport_detail_mouth)).getAdapter().getCount());
        // As with weeks, the month buttons move the manager, so the expected sum is recomputed
        // after each click.
        activity.findViewById(R.id.bt_up_mouth).performClick();
        assertEquals(String.valueOf(sum(CalendarMouthManager.getInstance().getDaysInCurrentMouthForDb())),
                text(activity, R.id.tv_sport_step_total_num_each_mouth));
        activity.findViewById(R.id.bt_next_mouth).performClick();
        assertEquals(String.valueOf(monthTotal), text(activity, R.id.tv_sport_step_total_num_each_mouth));
    }

    @Test
    public void weekPlanShowsTheDaysStepsAndBackCloses() throws Exception {
        Calendar shown = day(CalendarDayManager.getInstance().getCurrentDay(), "yyyy年MM月dd日");
        // 2222 steps stored at 8h on the manager's current day are the day's only steps.
        store(shown, 8, 2222);

        SportWeekPlanActivity activity = Robolectric.buildActivity(SportWeekPlanActivity.class).setup().get();
        assertEquals("2222", text(activity, R.id.tv_sport_step_total_num_each_day));
        // Going back one day and forward one day must return to the same day and the same total.
        activity.findViewById(R.id.bt_up_day).performClick();
        activity.findViewById(R.id.bt_next_day).performClick();
        assertEquals("2222", text(activity, R.id.tv_sport_step_total_num_each_day));

        // The back button only has to close the screen.
        activity.findViewById(R.id.btn_sport_week_plan_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

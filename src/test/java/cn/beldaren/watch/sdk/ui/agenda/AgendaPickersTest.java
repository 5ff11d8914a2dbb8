/*
 * Drives the day/week picker (AgendaDayWeekActivity) and the month picker (AgendaYearActivity)
 * under Robolectric with synthetic taps and clicks, then reads the result code and extras each
 * picker leaves for its caller. tapDay turns a day of the current month into the centre of its
 * grid cell and sends a down/up pair, so it relies on the month grid being the calendar view's
 * second child, laid out Sunday-first in seven columns and six rows. Expected dates are rebuilt
 * with Calendar from the current moment and compared as day strings, so the time of day inside
 * returned Dates never matters.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The day/week picker on a month calendar and the month picker, as the agenda screens start them.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaPickersTest {

    /**
     * Only the day is compared: formatting through this pattern drops the hours and minutes that
     * Calendar.getInstance() carries into every expected value.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** Taps the grid cell of the given day of the month shown (this month). */
    private static void tapDay(Activity activity, int dayOfMonth) {
        // Child 1 of the calendar view is taken as the month grid; the touch coordinates below are
        // relative to it.
        View month = ((android.view.ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell position in a Sunday-first grid, since DAY_OF_WEEK is 1 for Sunday: a month whose
        // first falls on a Wednesday (4) puts day 15 at 3 + 14 = 17, which is row 2, column 3.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + dayOfMonth - 1;
        // Centre of that cell: column 3 on a 700-pixel-wide grid gives (3 + 0.5) * 700 / 7 = 350;
        // the height is split into six rows the same way.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, so the grid receives a single tap on
        // that day.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void weekPickerReturnsTheSundayToSaturdayWeekOfTheTappedDay() {
        // weekFlag true puts the picker in week mode; dateList goes in as an empty list.
        Intent intent = new Intent().putExtra("weekFlag", true).putExtra("dateList", new ArrayList<Date>());
        AgendaDayWeekActivity activity = Robolectric.buildActivity(AgendaDayWeekActivity.class, intent).setup().get();
        tapDay(activity, 15);
        activity.findViewById(R.id.ibtn_confirm).performClick();

        assertTrue(activity.isFinishing());
        // The confirmed answer carries code 0, which is the value of RESULT_CANCELED, so the
        // chosen range is carried only in the extras.
        assertEquals(0, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("weekFlag", false));
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.DAY_OF_MONTH, 15);
        // Stepping back DAY_OF_WEEK - 1 days reaches that week's Sunday: a Thursday (5) moves back
        // 4 days.
        sunday.add(Calendar.DATE, 1 - sunday.get(Calendar.DAY_OF_WEEK));
        assertEquals(DAY.format(sunday.getTime()), DAY.format((Date) result.getSerializableExtra("startDate")));
        // Six days after that Sunday is the Saturday that ends the week, the expected endDate.
        sunday.add(Calendar.DATE, 6);
        assertEquals(DAY.format(sunday.getTime()), DAY.format((Date) result.getSerializableExtra("endDate")));
    }

    @Test
    public void theWeekOfASundayStartsOnThatSunday() {
        Calendar sunday = Calendar.getInstance();
        // A Sunday is used so the week must start on the input day itself; the Wednesday set below
        // must map back to the same Sunday.
        sunday.set(2026, Calendar.DECEMBER, 13);
        ArrayList<Date> week = AgendaUtil.getWeekDateListByDay(sunday.getTime());
        assertEquals("2026-12-13", DAY.format(week.get(0)));
        assertEquals("2026-12-19", DAY.format(week.get(6)));
        sunday.set(2026, Calendar.DECEMBER, 16);
        assertEquals("2026-12-13", DAY.format(AgendaUtil.getWeekDateListByDay(sunday.getTime()).get(0)));
    }

    @Test
    public void dayPickerKeepsOnlyTheLastTappedDay() {
        // With no extras the picker runs in its day mode.
        AgendaDayWeekActivity activity = Robolectric.buildActivity(AgendaDayWeekActivity.class, new Intent()).setup().get();
        tapDay(activity, 3);
        // The second tap replaces the first, so startDate and endDate both come back as the 20th.
        tapDay(activity, 20);
        activity.findViewById(R.id.ibtn_confirm).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        Calendar twentieth = Calendar.getInstance();
        twentieth.set(Calendar.DAY_OF_MONTH, 20);
        assertEquals(DAY.format(twentieth.getTime()), DAY.format((Date) result.getSerializableExtra("startDate")));
        assertEquals(DAY.format(twentieth.getTime()), DAY.format((Date) result.getSerializableExtra("endDate")));
    }

    @Test
    public void monthPickerReturnsTheTappedMonth() {
        ActivityController<AgendaYearActivity> controller = Robolectric.buildActivity(AgendaYearActivity.class, new Intent()).setup();
        AgendaYearActivity activity = controller.get();
        // Lets work posted to the main looper during setup run before the list is clicked.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = activity.findViewById(R.id.schedule_listview);
        // Rows start at January 1800: 1801-03 is row 14.
        list.performItemClick(null, 14, 14);
        activity.findViewById(R.id.ibtn_confirm).performClick();

        assertEquals(0, shadowOf(activity).getResultCode());
        Date date = (Date) shadowOf(activity).getResultIntent().getSerializableExtra("date");
        assertEquals("1801-03", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date));
    }

    @Test
    public void backFromTheMonthPickerAnswersCancelNotOk() {
        AgendaYearActivity year = Robolectric.buildActivity(AgendaYearActivity.class, new Intent()).setup().get();
        year.findViewById(R.id.ibtn_back).performClick();
        assertTrue(year.isFinishing());
        // Back answers code 1 with no Intent, unlike confirm's 0 with extras.
        assertEquals(1, shadowOf(year).getResultCode());
        assertNull(shadowOf(year).getResultIntent());
    }
}

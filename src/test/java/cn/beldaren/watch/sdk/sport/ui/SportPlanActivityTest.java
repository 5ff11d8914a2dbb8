/*
 * Checks the sport plan screens by working them the way a user does. The first test covers the
 * overview's tabs, its month navigation through buttons and the AgendaYearActivity picker, and the
 * intents it starts with their adjustFlag extra. The second covers SportSetPlanActivity in adjust
 * and set mode, a wheel drag made with StepSetGoalsActivityTest.drag, and the per-weekday list of
 * SportSetPlanDayActivity. The third covers a whole round trip. Picked wheel values and a dragged
 * Sunday bar are confirmed, then shown again when the plan is reopened with the adjust intent.
 * Delete on the weekday screen then puts everything back to the starting values. Screens started
 * by other screens are always built from the intent read off the starter's queue.
 */
package cn.beldaren.watch.sdk.sport.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.sport.widget.WheelSportLayoutPicker;
import cn.beldaren.watch.sdk.sport.widget.WheelSportPicker;
import cn.beldaren.watch.sdk.ui.agenda.AgendaYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** Sport plan overview, set plan and per-weekday plan, worked as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SportPlanActivityTest {

    /**
     * Calendar.add carries into the year, so in January an offset of -1 gives December of the year
     * before; the month is turned from 0-based to 1-based for the "yyyy年MM月" text.
     */
    private static String month(int offset) {
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.MONTH, offset);
        return String.format("%02d年%02d月", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewTabsMonthsAndTheScreensItOpens() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<SportPlanActivity> controller = Robolectric.buildActivity(SportPlanActivity.class).setup();
        SportPlanActivity activity = controller.get();
        ListView plans = activity.findViewById(R.id.list_sport);
        assertTrue(((CheckBox) activity.findViewById(R.id.btn_cur_week)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_curweek).getVisibility());
        // The current-week tab is selected at start and its list holds 4 rows.
        assertEquals(4, plans.getAdapter().getCount());
        // Coming back to the screen shows the same rows, not a second copy.
        controller.pause().resume();
        // Still 4 after pause and resume: rows are not added a second time when the screen comes
        // back.
        assertEquals(4, plans.getAdapter().getCount());

        // Switching to history unchecks the current-week tab and swaps the two layouts.
        activity.findViewById(R.id.btn_history).performClick();
        assertFalse(((CheckBox) activity.findViewById(R.id.btn_cur_week)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_curweek).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_history).getVisibility());
        assertEquals(month(0), text(activity, R.id.tv_mgr_cur_select));
        activity.findViewById(R.id.ibtn_mgr_next).performClick();
        assertEquals(month(1), text(activity, R.id.tv_mgr_cur_select));
        activity.findViewById(R.id.ibtn_mgr_prev).performClick();
        // Two steps back from +1 land on -1, so each button moves by exactly one month.
        activity.findViewById(R.id.ibtn_mgr_prev).performClick();
        assertEquals(month(-1), text(activity, R.id.tv_mgr_cur_select));

        // Leaving the month picker with back keeps the month; picking one answers with a date.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.layout_cur_select).performClick();
        // A cancel with no data must leave the shown month as it was.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(month(-1), text(activity, R.id.tv_mgr_cur_select));
        activity.findViewById(R.id.layout_cur_select).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(AgendaYearActivity.class.getName(), picker.intent.getComponent().getClassName());
        // GregorianCalendar months are 0-based, so MARCH gives 1 March 2026, which shows as
        // 2026年03月.
        Date picked = new GregorianCalendar(2026, Calendar.MARCH, 1).getTime();
        // The code passed, 0, is the same value as RESULT_CANCELED above; what differs is the
        // "date" extra, so the month follows the returned data, not the result code.
        shadow.receiveResult(picker.intent, 0, new Intent().putExtra("date", picked));
        assertEquals("2026年03月", text(activity, R.id.tv_mgr_cur_select));

        activity.findViewById(R.id.btn_cur_week).performClick();
        // Clicks row 1, passing 1 as both position and id.
        plans.performItemClick(plans.getAdapter().getView(1, null, plans), 1, 1);
        assertEquals("达标天数", text(activity, R.id.tv_top));
        assertEquals("30", text(activity, R.id.tv_value_orange));
        // The default true makes a missing extra fail; a screen opened from a row must not be in
        // adjust mode.
        assertFalse(shadow.getNextStartedActivity().getBooleanExtra("adjustFlag", true));
        activity.findViewById(R.id.btn_change_plan).performClick();
        Intent change = shadow.getNextStartedActivity();
        assertEquals(SportSetPlanActivity.class.getName(), change.getComponent().getClassName());
        // Only the change-plan button opens SportSetPlanActivity with adjustFlag true.
        assertTrue(change.getBooleanExtra("adjustFlag", false));
        activity.findViewById(R.id.ibtn_confirm).performClick();
        // Confirm starts a screen in set mode, with adjustFlag false.
        assertFalse(shadow.getNextStartedActivity().getBooleanExtra("adjustFlag", true));
        activity.findViewById(R.id.ibtn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setPlanWheelsAndThePerWeekdayPlan() {
        // adjustFlag true puts the screen in adjust mode: title 调整计划 and a visible delete button.
        Intent adjust = new Intent(RuntimeEnvironment.getApplication(), SportSetPlanActivity.class).putExtra("adjustFlag", true);
        Activity plan = Robolectric.buildActivity(SportSetPlanActivity.class, adjust).setup().get();
        assertEquals("调整计划", text(plan, R.id.tv_title));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.btn_del).getVisibility());
        WheelSportLayoutPicker minutes = plan.findViewById(R.id.wheel_sport_minute);
        assertEquals("分钟", ((TextView) minutes.findViewById(R.id.tv_right)).getText().toString());
        int before = minutes.getCurrentValue();
        // Dragging one item the other way moves the minute wheel down by 10, so it steps in tens.
        StepSetGoalsActivityTest.drag((WheelSportPicker) minutes.findViewById(R.id.wheel), -1);
        assertEquals(before - 10, minutes.getCurrentValue());

        plan.findViewById(R.id.layout_set_plan_day).performClick();
        Intent dayIntent = shadowOf(plan).getNextStartedActivity();
        assertEquals(SportSetPlanDayActivity.class.getName(), dayIntent.getComponent().getClassName());
        // Opening the weekday screen leaves the plan screen open; only confirm finishes it.
        assertFalse(plan.isFinishing());
        plan.findViewById(R.id.ibtn_confirm).performClick();
        assertTrue(plan.isFinishing());

        // Built from the intent the plan screen started, so it gets the same adjust title.
        ActivityController<SportSetPlanDayActivity> days = Robolectric.buildActivity(SportSetPlanDayActivity.class, dayIntent).setup();
        ListView week = days.get().findViewById(R.id.list_week);
        assertEquals("调整计划", text(days.get(), R.id.tv_title));
        assertEquals(7, week.getAdapter().getCount());
        // Position 6 is Sunday, so the week list runs Monday to Sunday.
        View sunday = week.getAdapter().getView(6, null, week);
        assertEquals("周日", ((TextView) sunday.findViewById(R.id.tv_week)).getText().toString());
        assertEquals("无计划", ((TextView) sunday.findViewById(R.id.tv_btn_above_status)).getText().toString());
        // As on the overview, pause and resume must not duplicate the seven rows.
        days.pause().resume();
        assertEquals(7, week.getAdapter().getCount());
        days.get().findViewById(R.id.ibtn_back).performClick();
        assertTrue(days.get().isFinishing());

        // Without the extra the screen is in set mode, titled 设定计划, with delete hidden.
        Activity set = Robolectric.buildActivity(SportSetPlanActivity.class).setup().get();
        assertEquals("设定计划", text(set, R.id.tv_title));
        assertEquals(View.GONE, set.findViewById(R.id.btn_del).getVisibility());
    }

    private static int value(Activity plan, int wheelId) {
        return ((WheelSportLayoutPicker) plan.findViewById(wheelId)).getCurrentValue();
    }

    /** Sunday's row of the per-weekday screen the plan screen opens. */
    private static View sunday(Activity plan) {
        plan.findViewById(R.id.layout_set_plan_day).performClick();
        // Each call opens a new weekday screen from the given plan screen's next started intent.
        Activity days = Robolectric.buildActivity(SportSetPlanDayActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        ListView week = days.findViewById(R.id.list_week);
        // Has the list lay out its child rows, so getChildAt(6) returns the Sunday row the list
        // really holds rather than a detached view from the adapter.
        shadowOf(week).populateItems();
        return week.getChildAt(6);
    }

    @Test
    public void thePickedPlanIsKeptShownAgainAndDeleted() {
        SportPlanActivity overview = Robolectric.buildActivity(SportPlanActivity.class).setup().get();
        overview.findViewById(R.id.ibtn_confirm).performClick();
        // The plan screen is started from the overview's confirm button.
        Activity plan = Robolectric.buildActivity(SportSetPlanActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        int firstDays = value(plan, R.id.wheel_sport_day);
        int firstMinutes = value(plan, R.id.wheel_sport_minute);
        StepSetGoalsActivityTest.drag((WheelSportPicker) plan.findViewById(R.id.wheel_sport_day).findViewById(R.id.wheel), 4);
        // Days move up 4 items and minutes 2; only the day arithmetic is checked, while the picked
        // minutes are kept to compare after reopening.
        StepSetGoalsActivityTest.drag((WheelSportPicker) plan.findViewById(R.id.wheel_sport_minute).findViewById(R.id.wheel), 2);
        int days = value(plan, R.id.wheel_sport_day);
        int minutes = value(plan, R.id.wheel_sport_minute);
        assertEquals(firstDays + 4, days);

        // Sunday's bar dragged by a finger, then the week confirmed, then the plan
        View sunday = sunday(plan);
        SeekBar bar = sunday.findViewById(R.id.seekbar);
        long t = SystemClock.uptimeMillis();
        // Down at x 20, move to x 150, up at x 150, all at y 10 and sharing down time t, so the
        // bar takes it as one finger drag to the right.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 10, 0));
        int sundayMinutes = bar.getProgress();
        assertTrue(sundayMinutes > 0);
        // The row's status shows the dragged minutes, for example 计划45分钟 for a progress of 45.
        assertEquals("计划" + sundayMinutes + "分钟", ((TextView) sunday.findViewById(R.id.tv_btn_above_status)).getText().toString());
        ((Activity) sunday.getContext()).findViewById(R.id.ibtn_confirm).performClick();
        // Confirming the weekday screen and then the plan screen stores the plan; it is read back
        // below.
        plan.findViewById(R.id.ibtn_confirm).performClick();

        // reopened to adjust: both screens show what was picked
        overview.findViewById(R.id.btn_change_plan).performClick();
        // The same adjust intent is used again to reopen the screen after the delete.
        Intent adjust = shadowOf(overview).getNextStartedActivity();
        Activity again = Robolectric.buildActivity(SportSetPlanActivity.class, adjust).setup().get();
        assertEquals(days, value(again, R.id.wheel_sport_day));
        assertEquals(minutes, value(again, R.id.wheel_sport_minute));
        View sundayAgain = sunday(again);
        // The reopened weekday screen shows Sunday's dragged minutes again.
        assertEquals(sundayMinutes, ((SeekBar) sundayAgain.findViewById(R.id.seekbar)).getProgress());

        // delete on the weekday screen clears the whole plan
        ((Activity) sundayAgain.getContext()).findViewById(R.id.btn_del).performClick();
        // Reopened after delete with the same adjust intent, so only the cleared stored plan can
        // explain the values.
        Activity cleared = Robolectric.buildActivity(SportSetPlanActivity.class, adjust).setup().get();
        assertEquals(firstDays, value(cleared, R.id.wheel_sport_day));
        assertEquals(firstMinutes, value(cleared, R.id.wheel_sport_minute));
        // Both wheels are back at their first values and Sunday shows no plan.
        assertEquals("无计划", ((TextView) sunday(cleared).findViewById(R.id.tv_btn_above_status)).getText().toString());
    }
}

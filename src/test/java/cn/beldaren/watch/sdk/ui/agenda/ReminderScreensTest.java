/*
 * Works the reminder screens end to end against the watch model mWatch from WatchLinkTestBase,
 * seeding reminders straight into its map and then checking both the rows shown and what the watch
 * holds afterwards. AgendaManagerActivity shows pending and done lists for a day, week or month
 * range, and opens the editor, text, repeat and month-picker screens. started, answer, press and
 * until come from ClockScreensTest and hand results between screens. Each reload of the manager's
 * range sends the watch two QUERYREMINDER requests, and refreshed() tracks the running total in
 * mQueries so every step waits for its own reload before reading rows.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.answer;
import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.press;
import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.started;
import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPickersTest;
import cn.beldaren.watch.w100.messages.AddReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The watch's reminders (agenda) as a user works them, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreensTest extends WatchLinkTestBase {

    /**
     * Running total of QUERYREMINDER requests the watch should have received; it only grows, so
     * refreshed() must be called exactly once per reload, in order, or later waits go out of step.
     */
    private int mQueries;

    /**
     * Puts a reminder on the watch at the given hour, minute 0, on today plus daysFromToday, and
     * returns it so tests can later look it up by id.
     */
    private AddReminder reminder(String content, int daysFromToday, int hour, int cycleType) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        AddReminder reminder = new AddReminder();
        // Ids are 200 plus the number already held: the first reminder gets 200, the second 201.
        reminder.reminder_id = 200 + mWatch.reminders.size();
        // The watch keeps trigger_time in seconds since the epoch, as an int.
        reminder.trigger_time = (int) (c.getTimeInMillis() / 1000);
        // In these tests cycle_type 3 is shown as the daily rule and row 2 of the repeat list
        // saves as 4.
        reminder.cycle_type = cycleType;
        reminder.enable = 1;
        reminder.content = content;
        mWatch.reminders.put(reminder.reminder_id, reminder);
        return reminder;
    }

    /** Waits for the pending and the done list of one more range from the watch. */
    private void refreshed() throws InterruptedException {
        // until polls two conditions together: the watch has received every expected query, and
        // the latest dialog is no longer showing.
        mQueries += 2;
        until(() -> mWatch.received(CatagoryEnum.QUERYREMINDER).size() == mQueries
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads each laid-out row's tv_reminder text in list order; populateItems is needed first or
     * the ListView has no children to read.
     */
    private static List<String> rows(AgendaManagerActivity activity, int listId) {
        ListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_reminder)).getText().toString());
        }
        return rows;
    }

    /**
     * True when today plus daysFromToday lies in the given range; used where the expected row
     * count depends on where week or month boundaries fall on the run date.
     */
    private static boolean inRange(List<Date> range, int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        return AgendaUtil.containsDay(range, c.getTime());
    }

    @Test
    public void remindersByDayWeekAndMonthPendingAndDone() throws InterruptedException {
        // A cycle-0 reminder for yesterday, another for tomorrow, and a cycle-3 reminder from
        // three days ago.
        reminder("开会", -1, 10, 0);
        reminder("体检", 1, 10, 0);
        reminder("吃药", -3, 8, 3);
        connect();
        AgendaManagerActivity activity = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        refreshed();
        // Today shows only the cycle-3 reminder as pending; both cycle-0 ones fall on other days.
        assertEquals(List.of("吃药"), rows(activity, R.id.list_agenda));
        assertEquals(List.of(), rows(activity, R.id.list_agenda_end));

        activity.findViewById(R.id.ibtn_mgr_next).performClick();
        refreshed();
        // Tomorrow's cycle-0 reminder joins the cycle-3 one in the pending list.
        assertEquals(List.of("吃药", "体检"), rows(activity, R.id.list_agenda));
        activity.findViewById(R.id.ibtn_mgr_prev).performClick();
        refreshed();
        // Two steps back from tomorrow is yesterday: its past cycle-0 reminder moves to the done
        // list while the cycle-3 one stays pending.
        activity.findViewById(R.id.ibtn_mgr_prev).performClick();
        refreshed();
        assertEquals(List.of("吃药"), rows(activity, R.id.list_agenda));
        assertEquals(List.of("开会"), rows(activity, R.id.list_agenda_end));

        Date yesterday = AgendaUtil.prevDay(new Date());
        activity.findViewById(R.id.btn_week).performClick();
        refreshed();
        // In the week around yesterday, the pending count is 2 only when tomorrow also falls in
        // that Sunday-to-Saturday week, which depends on the run date.
        assertEquals(inRange(AgendaUtil.getWeekDateListByDay(yesterday), 1) ? 2 : 1, rows(activity, R.id.list_agenda).size());
        assertEquals(List.of("开会"), rows(activity, R.id.list_agenda_end));
        activity.findViewById(R.id.btn_month).performClick();
        refreshed();
        // The same check for the month around yesterday, whose label is also shown in
        // tv_mgr_cur_select.
        assertEquals(inRange(AgendaUtil.getMonthDateListByDay(yesterday), 1) ? 2 : 1, rows(activity, R.id.list_agenda).size());
        assertEquals(AgendaUtil.formatMonth(yesterday), ((TextView) activity.findViewById(R.id.tv_mgr_cur_select)).getText().toString());
        // A picker gone without an answer (the system's cancel, no data) leaves the month shown.
        activity.findViewById(R.id.layout_cur_select).performClick();
        // The started picker is never built; its Intent serves only to address the result
        // delivered back to the manager.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(AgendaUtil.formatMonth(yesterday), ((TextView) activity.findViewById(R.id.tv_mgr_cur_select)).getText().toString());
    }

    @Test
    public void addAReminderWithItsTextAndRepeatRule() throws InterruptedException {
        connect();
        AgendaManagerActivity manage = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        refreshed();
        // ibtn_confirm on the manager opens the editor for a new reminder; its Intent is kept so
        // the editor's result can be routed back later.
        manage.findViewById(R.id.ibtn_confirm).performClick();
        Intent crudIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AgendaCrudActivity crud = started(manage, AgendaCrudActivity.class);
        // A new reminder has nothing to delete, so the delete button is invisible.
        assertEquals(View.INVISIBLE, crud.findViewById(R.id.btn_agenda_edit_delete).getVisibility());
        // The drag on the picker's second wheel is what yields the hour of 23 asserted below.
        WheelPickersTest.drag(((ViewGroup) crud.findViewById(R.id.reminder_wheel_picker)).getChildAt(1), 30);

        crud.findViewById(R.id.item_reminder_set_content).performClick();
        Intent textIntent = shadowOf(crud).peekNextStartedActivityForResult().intent;
        AgendaReminderEditActivity text = started(crud, AgendaReminderEditActivity.class);
        ((EditText) text.findViewById(R.id.et_user_info)).setText("交报告");
        text.findViewById(R.id.ibtn_confirm).performClick();
        // answer passes the text screen's result back to the editor under the Intent that started
        // it.
        answer(crud, text, textIntent);
        crud.findViewById(R.id.item_reminder_set_repeat).performClick();
        Intent repeatIntent = shadowOf(crud).peekNextStartedActivityForResult().intent;
        AgendaSetRepeatActivity repeat = started(crud, AgendaSetRepeatActivity.class);
        ((ListView) repeat.findViewById(R.id.list_set_repeat)).performItemClick(null, 2, 2);
        repeat.findViewById(R.id.btn_page_edit_confirm).performClick();
        answer(crud, repeat, repeatIntent);

        crud.findViewById(R.id.ibtn_confirm).performClick();
        // Saving writes to the watch before the editor finishes, so the watch is read only after
        // that.
        until(crud::isFinishing);
        // The map holds only this reminder, so its first value is the one just saved.
        AddReminder onWatch = mWatch.reminders.values().iterator().next();
        assertEquals("交报告", onWatch.content);
        assertEquals(4, onWatch.cycle_type);
        Calendar trigger = Calendar.getInstance();
        // Seconds are widened to long before multiplying, since an int times 1000 would overflow.
        trigger.setTimeInMillis(onWatch.trigger_time * 1000L);
        assertEquals(23, trigger.get(Calendar.HOUR_OF_DAY));

        // The manager reloads and shows the new row only after the editor's result reaches it.
        answer(manage, crud, crudIntent);
        refreshed();
        assertEquals(List.of("交报告"), rows(manage, R.id.list_agenda));
    }

    @Test
    public void switchEditDeleteAndDeleteDoneReminders() throws InterruptedException {
        AddReminder meeting = reminder("开会", -1, 10, 0);
        AddReminder pills = reminder("吃药", -3, 8, 3);
        connect();
        AgendaManagerActivity manage = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        refreshed();
        // One step back is yesterday: pending holds the cycle-3 reminder and done holds
        // yesterday's cycle-0 one.
        manage.findViewById(R.id.ibtn_mgr_prev).performClick();
        refreshed();

        ListView pending = manage.findViewById(R.id.list_agenda);
        // Toggling the row's switch sets enable to 0 on the watch and reloads the lists.
        press(pending.getChildAt(0).findViewById(R.id.switch_agenda));
        refreshed();
        assertEquals(0, mWatch.reminders.get(pills.reminder_id).enable);
        ListView done = manage.findViewById(R.id.list_agenda_end);
        // Deleting the done row removes the reminder from the watch and, after the reload, leaves
        // the done list empty.
        done.getChildAt(0).findViewById(R.id.btn_delete_done_reminder).performClick();
        refreshed();
        assertNull(mWatch.reminders.get(meeting.reminder_id));
        assertEquals(List.of(), rows(manage, R.id.list_agenda_end));

        pending.performItemClick(pending.getChildAt(0), 0, 0);
        AgendaCrudActivity edit = started(manage, AgendaCrudActivity.class);
        assertEquals("吃药", ((TextView) edit.findViewById(R.id.tv_reminder_crud_content)).getText().toString());
        // cycle_type 3 is displayed as the daily rule.
        assertEquals("每天", ((TextView) edit.findViewById(R.id.tv_reminder_crud_circle_type)).getText().toString());
        edit.findViewById(R.id.item_reminder_set_content).performClick();
        Intent textIntent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        AgendaReminderEditActivity text = started(edit, AgendaReminderEditActivity.class);
        ((EditText) text.findViewById(R.id.et_user_info)).setText("吃维生素");
        text.findViewById(R.id.ibtn_confirm).performClick();
        answer(edit, text, textIntent);
        edit.findViewById(R.id.ibtn_confirm).performClick();
        until(edit::isFinishing);
        // 12 is the editor's result code for a saved edit; delete below answers 13.
        assertEquals(12, shadowOf(edit).getResultCode());
        assertEquals("吃维生素", mWatch.reminders.get(pills.reminder_id).content);
        // Changing only the text keeps the repeat rule on the watch.
        assertEquals(3, mWatch.reminders.get(pills.reminder_id).cycle_type);

        // onActivityResult is called directly with 12 as request and result code and the editor's
        // data, which makes the manager reload.
        manage.onActivityResult(12, 12, shadowOf(edit).getResultIntent());
        refreshed();
        assertEquals(List.of("吃维生素"), rows(manage, R.id.list_agenda));
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        AgendaCrudActivity again = started(manage, AgendaCrudActivity.class);
        // Deleting an existing reminder removes it from the watch and answers 13.
        again.findViewById(R.id.btn_agenda_edit_delete).performClick();
        until(again::isFinishing);
        assertEquals(13, shadowOf(again).getResultCode());
        assertNull(mWatch.reminders.get(pills.reminder_id));
    }

    @Test
    public void aReminderKeepsTheWatchsYearAndANewOneForAGoneDayGoesToNextYear() throws InterruptedException {
        // Two years ahead, so the reminder's year differs from the current one.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        Calendar later = Calendar.getInstance();
        later.clear();
        later.set(year, Calendar.JANUARY, 20, 9, 0);
        AddReminder renew = reminder("续签", 0, 9, 0);
        // Moves the trigger to a fixed day two years ahead while keeping the id reminder()
        // assigned.
        renew.trigger_time = (int) (later.getTimeInMillis() / 1000);
        connect();
        AgendaManagerActivity manage = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        refreshed();
        manage.findViewById(R.id.btn_month).performClick();
        refreshed();
        manage.findViewById(R.id.layout_cur_select).performClick();
        Intent monthIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AgendaYearActivity months = started(manage, AgendaYearActivity.class);
        // Lets the month list's posted work run before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Month rows run twelve per year counted from 1800, so January of that year is row (year -
        // 1800) * 12.
        int row = (year - 1800) * 12;
        ((ListView) months.findViewById(R.id.schedule_listview)).performItemClick(null, row, row);
        months.findViewById(R.id.ibtn_confirm).performClick();
        answer(manage, months, monthIntent);
        refreshed();
        // The chosen month now lists the reminder two years ahead.
        assertEquals(List.of("续签"), rows(manage, R.id.list_agenda));

        // opened and saved unchanged: the same time, year and all
        ListView pending = manage.findViewById(R.id.list_agenda);
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        AgendaCrudActivity edit = started(manage, AgendaCrudActivity.class);
        edit.findViewById(R.id.ibtn_confirm).performClick();
        until(edit::isFinishing);
        // Saving it unchanged must keep the whole trigger, year included.
        assertEquals(renew.trigger_time, mWatch.reminders.get(renew.reminder_id).trigger_time);

        // a new reminder for yesterday's date is for that date next year
        manage.findViewById(R.id.ibtn_confirm).performClick();
        AgendaCrudActivity add = started(manage, AgendaCrudActivity.class);
        // Dragging the first wheel by -1 moves the date back one day, to yesterday.
        WheelPickersTest.drag(((ViewGroup) add.findViewById(R.id.reminder_wheel_picker)).getChildAt(0), -1);
        add.findViewById(R.id.ibtn_confirm).performClick();
        until(add::isFinishing);
        // Two reminders now: the one two years ahead and the new one.
        assertEquals(2, mWatch.reminders.size());
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Every trigger is at or after today's midnight: the new reminder's date has moved to next
        // year rather than staying in the past.
        for (AddReminder onWatch : mWatch.reminders.values()) {
            assertTrue(onWatch.trigger_time * 1000L >= today.getTimeInMillis());
        }
    }
}

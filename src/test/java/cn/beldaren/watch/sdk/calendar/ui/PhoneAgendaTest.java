/*
 * Checks the agenda screen against a fake calendar provider registered under the calendar
 * authority. The provider's rows depend on the static times that the before hook sets on each run.
 * The tests turn sync on, move through day, week and month ranges with the picker screens, and
 * open events through view and edit intents. They also rebuild the screen to show that the sync
 * switch and the last list are kept. waitForRows polls the adapter while idling the main looper,
 * because the list fills after the provider is queried.
 */
package cn.beldaren.watch.sdk.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.answer;
import static cn.beldaren.watch.sdk.ui.clock.ClockScreensTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;

/**
 * The phone-calendar agenda against a calendar provider holding two events: one today, one in
 * a month.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAgendaTest {

    /** The phone's calendar provider: calendar 7 with its events and their reminders. */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Static because Robolectric creates the provider from its class, so the test can only
         * pass in times this way.
         */
        public static long today;
        public static long nextMonth;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, and each row below must have exactly that
            // many values, or MatrixCursor rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            switch (uri.getPathSegments().get(0)) {
                case "calendars":
                    cursor.addRow(new Object[]{7L});
                    break;
                case "events":
                    // Events are returned only for calendar 7, matched on the first selection
                    // argument.
                    if ("7".equals(args[0])) {
                        cursor.addRow(new Object[]{41L, "看牙医", today, "FREQ=WEEKLY;BYDAY=MO,-1FR;COUNT=4"});
                        cursor.addRow(new Object[]{42L, "年会", nextMonth, null});
                    }
                    break;
                case "reminders":
                    // Only event 41 has reminders: two rows with the values 15 and 60.
                    if ("41".equals(args[0])) {
                        cursor.addRow(new Object[]{1, 15});
                        cursor.addRow(new Object[]{2, 60});
                    }
                    break;
                default:
                    break;
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void phoneCalendar() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        PhoneCalendar.today = c.getTimeInMillis();
        // Calendar.add clamps the day to the month's length, so on 31 January this gives the last
        // day of February at 10:30.
        c.add(Calendar.MONTH, 1);
        PhoneCalendar.nextMonth = c.getTimeInMillis();
        // Registering under CalendarContract.AUTHORITY sends the app's calendar queries to this
        // provider.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
    }

    private static void waitForRows(ListView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void syncListsTheEventsOfTheChosenRangeAndOpensOne() throws InterruptedException {
        AgendaManagerActivity activity = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_agenda);
        // With sync off and nothing saved yet, the list starts empty.
        assertEquals(0, list.getAdapter().getCount());

        activity.findViewById(R.id.switch_sync).performClick();
        // The default range holds only today's event, so exactly one row appears.
        waitForRows(list, 1);
        shadowOf(list).populateItems();
        assertEquals("看牙医", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The month after this one holds the other event.
        activity.findViewById(R.id.btn_month).performClick();
        // Month mode plus "next" moves the range forward by one month, where only event 42 falls.
        activity.findViewById(R.id.ibtn_mgr_next).performClick();
        waitForRows(list, 1);
        TextView current = activity.findViewById(R.id.tv_mgr_cur_select);
        // The range label must use the same month format as AgendaUtil.formatMonth.
        assertEquals(AgendaUtil.formatMonth(new Date(PhoneCalendar.nextMonth)), current.getText().toString());
        shadowOf(list).populateItems();
        assertEquals("年会", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the row views event 42 by its id in the Events content URI. The row's edit
        // button sends an edit intent instead.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42), view.getData());

        list.getChildAt(0).findViewById(R.id.btn_edit_agenda).performClick();
        assertEquals(Intent.ACTION_EDIT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void thePickersAnswerTheScreenAndBackLeavesItAsItWas() {
        AgendaManagerActivity activity = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        TextView current = activity.findViewById(R.id.tv_mgr_cur_select);
        String today = current.getText().toString();
        activity.findViewById(R.id.btn_week).performClick();
        activity.findViewById(R.id.layout_cur_select).performClick();
        // Peeking reads the request without removing it; the weekFlag extra set to true marks the
        // picker as being in week mode.
        Intent pickerIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertTrue(pickerIntent.getBooleanExtra("weekFlag", false));
        cn.beldaren.watch.sdk.ui.agenda.AgendaDayWeekActivity picker = started(activity, cn.beldaren.watch.sdk.ui.agenda.AgendaDayWeekActivity.class);
        // Backing out of the week picker still answers, and the label becomes the week containing
        // today.
        picker.onBackPressed();
        answer(activity, picker, pickerIntent);
        assertEquals(AgendaUtil.formatWeek(new Date()), current.getText().toString());

        activity.findViewById(R.id.btn_day).performClick();
        activity.findViewById(R.id.layout_cur_select).performClick();
        pickerIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        picker = started(activity, cn.beldaren.watch.sdk.ui.agenda.AgendaDayWeekActivity.class);
        // In day mode, picking the current day and confirming restores the label read at the
        // start.
        picker.findViewById(R.id.tv_current).performClick();
        picker.findViewById(R.id.ibtn_confirm).performClick();
        answer(activity, picker, pickerIntent);
        assertEquals(today, current.getText().toString());

        activity.findViewById(R.id.btn_month).performClick();
        activity.findViewById(R.id.layout_cur_select).performClick();
        pickerIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        cn.beldaren.watch.sdk.ui.agenda.AgendaYearActivity months = started(activity, cn.beldaren.watch.sdk.ui.agenda.AgendaYearActivity.class);
        ((ListView) months.findViewById(R.id.schedule_listview)).performItemClick(null, 0, 0);
        months.findViewById(R.id.ibtn_confirm).performClick();
        answer(activity, months, pickerIntent);
        assertEquals("1800年01月", current.getText().toString());
        // A picker gone without an answer (the system's cancel, no data) leaves the screen as it was.
        activity.findViewById(R.id.layout_cur_select).performClick();
        // A cancel with null data must leave the label unchanged.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("1800年01月", current.getText().toString());
    }

    @Test
    public void theSyncSwitchAndTheListOutliveTheScreen() throws InterruptedException {
        // The first screen turns sync on and is destroyed. A second screen then has to restore
        // both the switch and the list.
        ActivityController<AgendaManagerActivity> first = Robolectric.buildActivity(AgendaManagerActivity.class).setup();
        first.get().findViewById(R.id.switch_sync).performClick();
        waitForRows(first.get().findViewById(R.id.list_agenda), 1);
        first.pause().stop().destroy();

        ActivityController<AgendaManagerActivity> againController = Robolectric.buildActivity(AgendaManagerActivity.class).setup();
        AgendaManagerActivity again = againController.get();
        Switch sync = again.findViewById(R.id.switch_sync);
        assertTrue(sync.isChecked());
        waitForRows(again.findViewById(R.id.list_agenda), 1);

        // Switched off, the next screen shows the list saved, not what the phone has now.
        sync.performClick();
        waitForRows(again.findViewById(R.id.list_agenda), 1);
        againController.pause().stop().destroy();
        // Moving the event to time 0 makes the phone's data differ from the saved list. The one
        // row on the next screen must therefore come from the saved list.
        PhoneCalendar.today = 0;
        AgendaManagerActivity offline = Robolectric.buildActivity(AgendaManagerActivity.class).setup().get();
        assertFalse(((Switch) offline.findViewById(R.id.switch_sync)).isChecked());
        assertEquals(1, ((ListView) offline.findViewById(R.id.list_agenda)).getAdapter().getCount());
    }
}

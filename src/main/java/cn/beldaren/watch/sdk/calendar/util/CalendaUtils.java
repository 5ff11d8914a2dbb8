/*
 * Reads and opens the phone's calendar through the CalendarContract provider. queryAccountEvent
 * runs one query for the events of a calendar id, plus one more query per event for its reminders,
 * and builds CalendarEvent objects from both. The three startCalendarForIntent methods build an
 * insert, edit or view intent and launch it through startIntent.
 */
package cn.beldaren.watch.sdk.calendar.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's calendar through CalendarContract: the account's calendar id, its events with their
 * reminders, and the calendar app's insert, edit and view screens.
 */
public class CalendaUtils {

    /**
     * @return the id of the first calendar on the phone, or -1 if there is none
     */
    public static long obtainCalendarAccountID(Context context) {
        // Only the _ID column is asked for, with no filter and no sort order, so which calendar
        // comes first is up to the provider. Try-with-resources closes the cursor and skips a null
        // one.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    /**
     * @return the events of calendar calId, or null if there is none
     */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calId) {
        List<CalendarEvent> events = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 id, 1 title, 2 start, 3 recurrence
        // rule. The calendar id is passed as a selection argument, not written into the SQL.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                        CalendarContract.Events.DTSTART, CalendarContract.Events.RRULE},
                CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Each event costs one extra reminder query, so a calendar with 50 events runs 51
                // queries.
                events.add(new CalendarEvent(eventId, cursor.getString(1), cursor.getLong(2),
                        cursor.getString(3), queryEventReminders(context, eventId)));
            }
        }
        // An empty result becomes null, so callers must check for null rather than for an empty
        // list.
        return events.isEmpty() ? null : events;
    }

    private static List<CalendarEvent.EventReminders> queryEventReminders(Context context, long eventId) {
        List<CalendarEvent.EventReminders> reminders = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{CalendarContract.Reminders.METHOD, CalendarContract.Reminders.MINUTES},
                CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                reminders.add(new CalendarEvent.EventReminders(cursor.getInt(0), cursor.getInt(1)));
            }
        }
        // Unlike queryAccountEvent, this returns an empty list, never null, when an event has no
        // reminders.
        return reminders;
    }

    public static void startCalendarForIntentToInsert(Context context, long beginTimeMillis, long endTimeMillis,
                                                      String title, String des, String location, boolean isAllDay) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, des)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        startIntent(context, intent);
    }

    public static void startCalendarForIntentToEdit(Context context, long eventId) {
        startIntent(context, new Intent(Intent.ACTION_EDIT).setData(eventUri(eventId)));
    }

    public static void startCalendarForIntentToView(Context context, long eventId) {
        startIntent(context, new Intent(Intent.ACTION_VIEW).setData(eventUri(eventId)));
    }

    /**
     * For eventId 42 this is Events.CONTENT_URI with /42 appended, which is the single-event
     * address the edit and view intents need.
     */
    private static Uri eventUri(long eventId) {
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
    }

    private static void startIntent(Context context, Intent intent) {
        // Calling startActivity from a context that is not an Activity, such as the application
        // context or a service, throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Checks under Robolectric that the home schedule card shows today's phone-calendar events, limits
 * them to three, and that its more link opens the agenda. BusyPhoneCalendar is registered for the
 * calendar authority, so MainActivity reads its events. PhoneCalendar's static today and nextMonth
 * are set before the provider and the activity are created.
 */
package cn.beldaren.watch.sdk.app;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.ui.AgendaManagerActivity;
import cn.beldaren.watch.sdk.calendar.ui.PhoneAgendaTest.PhoneCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Home's schedule card: today's phone-calendar events, and the agenda behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class HomeScheduleTest extends NativeAppTestBase {

    /** The phone's calendar with three more events today: four in all. */
    public static class BusyPhoneCalendar extends PhoneCalendar {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Rows are added only for queries whose first path segment is events: ids 51 to 53, at
            // one, two and three hours after today.
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sortOrder);
            for (int i = 1; i <= 3 && "events".equals(uri.getPathSegments().get(0)); i++) {
                cursor.addRow(new Object[]{50L + i, "会议" + i, today + i * 3600000L, null});
            }
            return cursor;
        }
    }

    @Test
    public void homeShowsTodaysEventsAndMoreOpensTheAgenda() throws Exception {
        Calendar c = Calendar.getInstance();
        // Only the hour is set, so minutes and seconds come from the current time.
        c.set(Calendar.HOUR_OF_DAY, 8);
        PhoneCalendar.today = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        PhoneCalendar.nextMonth = c.getTimeInMillis();
        Robolectric.setupContentProvider(BusyPhoneCalendar.class, CalendarContract.AUTHORITY);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView schedule = main.findViewById(R.id.schedule_listview);
        await(() -> schedule.getVisibility() == View.VISIBLE);
        // Four events exist, but the card lists three.
        assertEquals(3, schedule.getAdapter().getCount()); // the card holds three
        View row = schedule.getAdapter().getView(0, null, schedule);
        // This title is not one of the added 会议 rows, so the first row comes from PhoneCalendar's
        // own data.
        assertEquals("看牙医", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // "更多" shows since there are more than three.
        View more = main.findViewById(R.id.tv_schedule_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        awaitStarted(AgendaManagerActivity.class);
    }
}

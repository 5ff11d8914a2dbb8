/*
 * Works the alarm list, add, edit, switch and delete screens end to end against a simulated watch
 * in mWatch, whose alarms map and received-message log the assertions read. The screens reach the
 * watch asynchronously, so each step is followed by until(), which polls a condition while running
 * the main looper. started() builds screens from their recorded start intents, and answer() hands
 * their results back the way the system delivers activity results.
 */
package cn.beldaren.watch.sdk.ui.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPickersTest;
import cn.beldaren.watch.w100.messages.AddAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * The alarm screens as a user works them, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockScreensTest extends WatchLinkTestBase {

    /**
     * Polls every 10 ms for up to 8 seconds and idles the main looper each round so posted
     * callbacks and UI updates run. The final assert fails the test if the condition never held,
     * and because the condition is checked once more there, one that turns true right at the
     * deadline still passes.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private AddAlarm alarm(int hour, int minute, int cycleType, int weekDays) {
        AddAlarm alarm = new AddAlarm();
        // Ids start at 100 and grow with the map's size, so seeded alarms get distinct ids as long
        // as none is removed in between.
        alarm.alarm_id = 100 + mWatch.alarms.size();
        alarm.hour = hour;
        alarm.minute = minute;
        alarm.cycle_type = cycleType;
        alarm.week_days = weekDays;
        alarm.enable = 1;
        mWatch.alarms.put(alarm.alarm_id, alarm);
        return alarm;
    }

    /**
     * Populates the rows before reading a TextView from the given row, since the list holds no
     * child views until then.
     */
    private static String text(ListView list, int row, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Waits until the alarm list has come from the watch the given number of times. */
    private void reloaded(int times) throws InterruptedException {
        // Each list reload shows up as one more QUERYALARM message at the watch. Also waiting for
        // the latest dialog to close means the screen has handled the reply, not merely sent the
        // query.
        until(() -> mWatch.received(cn.beldaren.message.CatagoryEnum.QUERYALARM).size() == times
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger's tap on a switch: pressed while it toggles. */
    public static void press(View view) {
        // The view is marked pressed only around the click, so the click happens while a touch is
        // in progress, as with a finger.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Starts the screen the activity asked for, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivityForResult consumes the recorded request, so a caller that also
        // needs the intent for answer() must peek it beforehand.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the finished screen's answer back to the one that started it. */
    public static void answer(Activity to, Activity finished, Intent startedWith) {
        // Passing the original start intent lets Robolectric match the request code used when the
        // screen was started for a result.
        shadowOf(to).receiveResult(startedWith, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void alarmListComesFromTheWatchPageByPageSortedWithItsRepeatText() throws InterruptedException {
        // Alarms are seeded out of time order, and the list must come back sorted: 06:05, 07:00,
        // 09:30, 18:40. The expected texts pair cycle 0 with mask 0 to 仅一次, mask 127 to 每天, mask
        // 62 (bits 1 to 5) to 周一至周五, and mask 2|8 to 周一 周三.
        alarm(18, 40, 4, 2 | 8);
        alarm(6, 5, 0, 0);
        alarm(7, 0, 3, 127);
        alarm(9, 30, 4, 62);
        connect();
        ClockManageActivity activity = Robolectric.buildActivity(ClockManageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_clock_manage);
        // A count of 4 means all the seeded alarms have arrived, whichever page each came in.
        until(() -> list.getAdapter().getCount() == 4);
        assertEquals("06:05", text(list, 0, R.id.tv_clock_time));
        assertEquals("仅一次", text(list, 0, R.id.tv_clock_time_when));
        assertEquals("每天", text(list, 1, R.id.tv_clock_time_when));
        assertEquals("周一至周五", text(list, 2, R.id.tv_clock_time_when));
        assertEquals("周一 周三", text(list, 3, R.id.tv_clock_time_when));
    }

    @Test
    public void addAnAlarmWithThePickedTimeAndRepeatRule() throws InterruptedException {
        connect();
        ClockManageActivity manage = Robolectric.buildActivity(ClockManageActivity.class).setup().get();
        manage.findViewById(R.id.btn_add_clock).performClick();
        // The intent is peeked, not taken, so it is still available to answer() after started()
        // consumes the request.
        ShadowActivity.IntentForResult addIntent = shadowOf(manage).peekNextStartedActivityForResult();
        ClockAddNewActivity add = started(manage, ClockAddNewActivity.class);
        assertEquals("新建闹钟", ((TextView) add.findViewById(R.id.tv_edit_page_tittle)).getText().toString());

        ViewGroup wheels = add.findViewById(R.id.clock_wheel_picker);
        // The hour wheel starts at 01 and the minute wheel at 00, so dragging 6 and 15 items gives
        // 07:15.
        WheelPickersTest.drag(wheels.getChildAt(0), 6);
        WheelPickersTest.drag(wheels.getChildAt(1), 15);
        add.findViewById(R.id.item_set_repeat).performClick();
        Intent repeatIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        ClockSetRepeatActivity repeat = started(add, ClockSetRepeatActivity.class);
        ((ListView) repeat.findViewById(R.id.list_set_repeat)).performItemClick(null, 2, 2);
        repeat.findViewById(R.id.btn_page_edit_confirm).performClick();
        answer(add, repeat, repeatIntent);
        assertEquals("周一至周五", ((TextView) add.findViewById(R.id.tv_clock_new_edit_time_when)).getText().toString());

        add.findViewById(R.id.btn_page_edit_confirm).performClick();
        // The screen finishes asynchronously after confirm, so the test waits before reading
        // result code 11.
        until(add::isFinishing);
        assertEquals(11, shadowOf(add).getResultCode());
        // No alarm was seeded, so the only entry in the map is the one just added.
        AddAlarm onWatch = mWatch.alarms.values().iterator().next();
        assertEquals(7, onWatch.hour);
        assertEquals(15, onWatch.minute);
        assertEquals(62, onWatch.week_days);

        // Handing the add screen's result to the list makes it reload, and the new row shows the
        // picked time.
        answer(manage, add, addIntent.intent);
        ListView list = manage.findViewById(R.id.list_clock_manage);
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("07:15", text(list, 0, R.id.tv_clock_time));
    }

    @Test
    public void editSwitchOffAndOnAndDeleteAnAlarm() throws InterruptedException {
        AddAlarm alarm = alarm(8, 0, 0, 0);
        connect();
        ClockManageActivity manage = Robolectric.buildActivity(ClockManageActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.list_clock_manage);
        // The initial load is query number 1, and each switch press below must cause exactly one
        // more.
        reloaded(1);

        // Switching off sets enable to 0 on the watch and reloads the list. The rows are
        // re-populated before the next press so the switch belongs to the reloaded row.
        press(list.getChildAt(0).findViewById(R.id.switch_clock));
        reloaded(2);
        assertEquals(0, mWatch.alarms.get(alarm.alarm_id).enable);
        shadowOf(list).populateItems();
        press(list.getChildAt(0).findViewById(R.id.switch_clock));
        reloaded(3);
        assertEquals(1, mWatch.alarms.get(alarm.alarm_id).enable);

        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ClockEditActivity edit = started(manage, ClockEditActivity.class);
        // This is read before confirming, so the row still shows the original time.
        assertEquals("08:00", text(list, 0, R.id.tv_clock_time));
        // The delete button is visible when an existing alarm is opened.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_clock_edit_delete).getVisibility());
        // Only the minute wheel is dragged, from 00 by 45, so the watch must keep hour 8.
        WheelPickersTest.drag(((ViewGroup) edit.findViewById(R.id.clock_wheel_picker)).getChildAt(1), 45);
        edit.findViewById(R.id.btn_page_edit_confirm).performClick();
        until(edit::isFinishing);
        assertEquals(12, shadowOf(edit).getResultCode());
        assertEquals(45, mWatch.alarms.get(alarm.alarm_id).minute);
        assertEquals(8, mWatch.alarms.get(alarm.alarm_id).hour);

        // The result is delivered by calling onActivityResult directly, with 12 as both the
        // request and the result code.
        manage.onActivityResult(12, 12, shadowOf(edit).getResultIntent());
        until(() -> "08:45".equals(text(list, 0, R.id.tv_clock_time)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A second edit screen is opened from the refreshed row, so the delete acts on the updated
        // alarm.
        ClockEditActivity again = started(manage, ClockEditActivity.class);
        again.findViewById(R.id.btn_clock_edit_delete).performClick();
        until(again::isFinishing);
        // A delete answers with result code 13 and leaves no entry for the id on the watch.
        assertEquals(13, shadowOf(again).getResultCode());
        assertNull(mWatch.alarms.get(alarm.alarm_id));
    }

    @Test
    public void aChangeTheWatchRefusesStaysOnTheScreen() throws InterruptedException {
        connect();
        // The edit screen gets an alarm the watch never held, passed under intentContentKey rather
        // than clockObject.
        ClockEditActivity edit = Robolectric.buildActivity(ClockEditActivity.class, new Intent().putExtra("intentContentKey",
                new cn.beldaren.watch.sdk.entitiy.ClockListEntity("08:00", "上午", "仅一次", true))).setup().get();
        edit.findViewById(R.id.btn_clock_edit_delete).performClick();
        // A fixed wait is used instead of until() because the check is that nothing finishes. The
        // screen must still be open afterwards, and the watch must still hold no alarms.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertTrue(mWatch.alarms.isEmpty());
    }
}

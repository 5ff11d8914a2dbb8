/*
 * Drives the wheel picker widgets with synthetic touch drags and reads the selected values back.
 * layout() gives a widget a fixed 300 by 300 size, and drag() turns a number of items into a down,
 * move and up gesture starting from the vertical middle. The tests check day clamping across
 * months and leap years, the 24-hour clock's hour and minute, and that a wheel stops at its last
 * item.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelClock24Picker;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelDatePicker;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelHeightPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The wheels as a user drags them.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelPickersTest {

    /**
     * Gives the widget a real size before any touch, since an unmeasured view has width and height
     * 0.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /** Drags the wheel up by the given number of items (down if negative) and lets go. */
    public static void drag(View wheel, int items) {
        // One item is taken as 36 dp, which is 36 pixels at Robolectric's default density of 1. So
        // drag(wheel, 6) lifts the finger at y = 150 − 216 = −66.
        float itemHeight = 2 * 18 * wheel.getResources().getDisplayMetrics().density;
        // All three events share one down time and are 10 ms apart, making a quick straight swipe
        // at the wheel's horizontal centre. Moving up (smaller y) advances the wheel to later
        // items.
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 150 - items * itemHeight / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 150 - items * itemHeight, 0));
    }

    @Test
    public void draggingTheMonthKeepsTheDayInsideTheNewMonth() {
        WheelDatePicker picker = new WheelDatePicker(RuntimeEnvironment.getApplication());
        layout(picker);
        Date[] picked = new Date[1];
        picker.setOnDateSelectedListener((p, date) -> picked[0] = date);
        picker.setYear(2024);
        // With year 2024, month 1 and day 31, dragging the month wheel one item moves to February,
        // where day 31 is clamped to 29 in a leap year.
        picker.setMonth(1);
        picker.setSelectedDay(31);

        drag(picker.getChildAt(1), 1);
        assertEquals("2024-02-29", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked[0]));
        // Four years back is 2020, also a leap year, so the 29th survives. One more year back to
        // 2019 clamps the day to 28.
        drag(picker.getChildAt(0), -4);
        assertEquals("2020-02-29", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked[0]));
        drag(picker.getChildAt(0), -1);
        assertEquals("2019-02-28", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked[0]));
    }

    @Test
    public void theAlarmClockKeepsTheScrolledHourAndMinute() {
        // The clock comes from the alarm screen's layout, whose settings give it the starting time
        // 01:00.
        View screen = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(cn.beldaren.watch.sdk.R.layout.activity_clock_new_add_edit, null);
        WheelClock24Picker clock = screen.findViewById(cn.beldaren.watch.sdk.R.id.clock_wheel_picker);
        layout(clock);
        assertEquals("01:00", clock.getCurrentTime());
        assertEquals(1, clock.getWheelHourPicker().getCurrentHour());
        // From hour 1, dragging 17 items reaches 18, and minute 0 plus 5 gives 05.
        drag(clock.getWheelHourPicker(), 17);
        drag(clock.getWheelMinutePicker(), 5);
        assertEquals("18:05", clock.getCurrentTime());
    }

    @Test
    public void aWheelStopsAtItsEnds() {
        WheelHeightPicker picker = new WheelHeightPicker(RuntimeEnvironment.getApplication());
        layout(picker);
        assertEquals(175, picker.getCurrentHeight());
        // Dragging 200 items would pass the end, so the value stops at the maximum 230. Dragging
        // down 3 items from there gives 227.
        drag(picker, 200);
        assertEquals(230, picker.getCurrentHeight());
        drag(picker, -3);
        assertEquals(227, picker.getCurrentHeight());
    }
}

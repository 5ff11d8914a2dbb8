/*
 * Checks the daily goal screen in both of its modes, chosen by the "stepFlag" extra: steps when
 * true, kilocalories when false. A value is picked by dragging the wheel. Confirm stores it, while
 * back leaves the stored value as it was. A fresh activity then shows what was stored. drag() is
 * also used by SportPlanActivityTest to turn its plan wheels.
 */
package cn.beldaren.watch.sdk.sport.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.sport.widget.WheelSportLayoutPicker;
import cn.beldaren.watch.sdk.sport.widget.WheelSportPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily step and calorie goals: picked on the wheel, stored on confirm, shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class StepSetGoalsActivityTest {

    static void drag(WheelSportPicker wheel, int items) {
        // One item is taken as 18 dp times 2; at density 1 that is 36 px, so a two-item drag moves
        // the finger from y 300 up to y 228.
        float itemHeight = 18 * wheel.getResources().getDisplayMetrics().density * 2;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Only down and up are sent, 50 ms apart; a positive count moves the finger up and raises
        // the value, a negative count moves it down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 300 - items * itemHeight, 0));
    }

    private Activity open(boolean stepFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepSetGoalsActivity.class).putExtra("stepFlag", stepFlag);
        return Robolectric.buildActivity(StepSetGoalsActivity.class, intent).setup().get();
    }

    private int shown(Activity a) {
        // Both modes show their value on the same wheel_sport_day layout.
        return ((WheelSportLayoutPicker) a.findViewById(R.id.wheel_sport_day)).getCurrentValue();
    }

    @Test
    public void goalsAreStoredOnConfirmAndShownAgain() {
        Activity steps = open(true);
        assertEquals("每日步数", ((TextView) steps.findViewById(R.id.tv_left)).getText().toString());
        int first = shown(steps);
        drag((WheelSportPicker) steps.findViewById(R.id.wheel), 2);
        // Two items add 2000, so the step wheel moves in steps of 1000.
        assertEquals(first + 2000, shown(steps));
        steps.findViewById(R.id.ibtn_confirm).performClick();
        assertTrue(steps.isFinishing());

        // The calorie goal is a separate value: backing out of it stores nothing.
        Activity kcal = open(false);
        assertEquals("千卡", ((TextView) kcal.findViewById(R.id.tv_right)).getText().toString());
        int kcalFirst = shown(kcal);
        drag((WheelSportPicker) kcal.findViewById(R.id.wheel), 3);
        // Back finishes the screen without storing the calorie value that was dragged.
        kcal.findViewById(R.id.ibtn_back).performClick();
        assertTrue(kcal.isFinishing());

        // New activities show the stored step goal and the calorie goal as it was before the
        // unconfirmed drag.
        assertEquals(first + 2000, shown(open(true)));
        assertEquals(kcalFirst, shown(open(false)));
    }
}

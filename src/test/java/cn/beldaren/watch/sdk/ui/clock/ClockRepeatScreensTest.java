/*
 * Drives the repeat-rule screen and the custom-days screen with an intent that carries an alarm
 * entity. It then reads the checkboxes in their lists and the entity each screen returns on
 * confirm. The assertions fix the row order: on the rule screen row 0 is 仅一次, row 1 is 每天 and row
 * 2 is 周一至周五, and on the custom screen rows 0 to 6 run Monday to Sunday. The rule screen answers
 * with result code 14 and the custom screen with 15, and the rule screen re-checks its rows when
 * it receives a 15 result.
 */
package cn.beldaren.watch.sdk.ui.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The alarm's repeat rule screen and its custom-days screen, started as the alarm editor starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockRepeatScreensTest {

    /**
     * Builds the start intent under the extra keys the screens read: "clockObject" for the alarm
     * and "intentTittleKey" for the title. Only the repeat text differs between the tests.
     */
    private static Intent withAlarm(String timeWhen) {
        ClockListEntity entity = new ClockListEntity("07:30", "上午", timeWhen, true);
        return new Intent().putExtra("clockObject", entity).putExtra("intentTittleKey", "重复");
    }

    /**
     * Populates the list first because Robolectric's ListView creates no child rows until asked,
     * so getChildAt would otherwise return null.
     */
    private static boolean checked(ListView list, int row, int checkBoxId) {
        shadowOf(list).populateItems();
        return ((CheckBox) list.getChildAt(row).findViewById(checkBoxId)).isChecked();
    }

    @Test
    public void repeatScreenReturnsTheTappedRuleAndOpensTheCustomDays() {
        ClockSetRepeatActivity activity = Robolectric.buildActivity(ClockSetRepeatActivity.class, withAlarm("仅一次")).setup().get();
        ListView list = activity.findViewById(R.id.list_set_repeat);
        assertTrue(checked(list, 0, R.id.checkbox_set_repeat));

        activity.findViewById(R.id.item_clock_set_repeat_custom).performClick();
        // getNextStartedActivityForResult removes the recorded request, so its intent is kept here
        // for receiveResult below to match.
        ShadowActivity.IntentForResult custom = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ClockCustomRepeatActivity.class.getName(), custom.intent.getComponent().getClassName());
        assertEquals("仅一次", ((ClockListEntity) custom.intent.getSerializableExtra("clockObject")).getTimeWhen());

        // The custom screen answers Monday to Friday: that row gets the check.
        ClockListEntity weekdays = new ClockListEntity("07:30", "上午", "周一至周五", true);
        // 15 is the code the custom screen itself answers with, so this plays that screen's reply
        // carrying a Monday-to-Friday entity.
        shadowOf(activity).receiveResult(custom.intent, 15, new Intent().putExtra("clockObject", weekdays));
        assertFalse(checked(list, 0, R.id.checkbox_set_repeat));
        assertTrue(checked(list, 2, R.id.checkbox_set_repeat));

        // Row 1 is 每天, and tapping it replaces the weekday rule before confirm.
        list.performItemClick(list.getChildAt(1), 1, 1);
        activity.findViewById(R.id.btn_page_edit_confirm).performClick();
        assertEquals(14, shadowOf(activity).getResultCode());
        assertEquals("每天", ((ClockListEntity) shadowOf(activity).getResultIntent().getSerializableExtra("clockObject")).getTimeWhen());
    }

    @Test
    public void customDaysJoinTheTappedDaysAndNameTheWholeWeekAndTheWorkWeek() {
        ClockCustomRepeatActivity activity = Robolectric.buildActivity(ClockCustomRepeatActivity.class, withAlarm("周一至周五")).setup().get();
        ListView list = activity.findViewById(R.id.list_custom_repeat);
        // 周一至周五 checks rows 0 to 4, so Friday (row 4) is on and Saturday (row 5) is off.
        assertTrue(checked(list, 4, R.id.checkbox_custom_repeat));
        assertFalse(checked(list, 5, R.id.checkbox_custom_repeat));

        // Taps toggle rows: row 1 (Tuesday) goes off and row 6 (Sunday) goes on. That leaves
        // Monday, Wednesday, Thursday, Friday and Sunday, which are joined with single spaces in
        // week order.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(6), 6, 6);
        activity.findViewById(R.id.btn_page_edit_confirm).performClick();
        assertEquals(15, shadowOf(activity).getResultCode());
        ClockListEntity back = (ClockListEntity) shadowOf(activity).getResultIntent().getSerializableExtra("clockObject");
        assertEquals("周一 周三 周四 周五 周日", back.getTimeWhen());

        // A fresh screen starts again from Monday to Friday, and adding rows 5 and 6 checks all
        // seven days, which comes back named 每天 rather than as a list. No row view is passed to
        // performItemClick, and the answer still follows the positions.
        ClockCustomRepeatActivity all = Robolectric.buildActivity(ClockCustomRepeatActivity.class, withAlarm("周一至周五")).setup().get();
        ListView allList = all.findViewById(R.id.list_custom_repeat);
        allList.performItemClick(null, 5, 5);
        allList.performItemClick(null, 6, 6);
        all.findViewById(R.id.btn_page_edit_confirm).performClick();
        assertEquals("每天", ((ClockListEntity) shadowOf(all).getResultIntent().getSerializableExtra("clockObject")).getTimeWhen());
    }
}

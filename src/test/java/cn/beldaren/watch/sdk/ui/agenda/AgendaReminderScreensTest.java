/*
 * Exercises the reminder text editor (AgendaReminderEditActivity) and the repeat-rule picker
 * (AgendaSetRepeatActivity) under Robolectric. Each is started with the Intent withReminder
 * builds, which carries a ReminderListEntity under reminderObject, and each hands that entity back
 * with only its own field changed, under its own result code. The length test shows the editor
 * capping input at 14 units, with a Latin character counting one unit and a Chinese character two.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reminder's text and repeat-rule screens, started as the reminder editor starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaReminderScreensTest {

    /**
     * Builds the Intent both screens read: the entity to edit under reminderObject plus a title
     * extra.
     */
    private static Intent withReminder(String text, String circleType) {
        ReminderListEntity entity = new ReminderListEntity();
        entity.setReminder(text);
        entity.setCircleType(circleType);
        return new Intent().putExtra("reminderObject", entity).putExtra("intentTittleKey", "提醒");
    }

    @Test
    public void textScreenReturnsTheTypedTextCappedAtSevenChineseCharacters() {
        AgendaReminderEditActivity activity = Robolectric.buildActivity(AgendaReminderEditActivity.class,
                withReminder("开会", "每天")).setup().get();
        EditText input = activity.findViewById(R.id.et_user_info);
        assertEquals("开会", input.getText().toString());
        // Eleven Chinese characters are 22 units against the cap of 14, so only the first seven
        // survive.
        input.setText("下午三点去医院复查身体");
        activity.findViewById(R.id.ibtn_confirm).performClick();

        // 16 is the text editor's result code; the repeat screen below answers 14.
        assertEquals(16, shadowOf(activity).getResultCode());
        ReminderListEntity back = (ReminderListEntity) shadowOf(activity).getResultIntent().getSerializableExtra("reminderObject");
        assertEquals("下午三点去医院", back.getReminder());
        // The repeat rule passes through the text editor unchanged.
        assertEquals("每天", back.getCircleType());
    }

    @Test
    public void lengthCapCountsLettersAsOneAndChineseAsTwo() {
        AgendaReminderEditActivity activity = Robolectric.buildActivity(AgendaReminderEditActivity.class,
                withReminder("", "仅一次")).setup().get();
        EditText input = activity.findViewById(R.id.et_user_info);
        // 21 single-unit characters are cut to the first 14.
        input.setText("call mom at 6pm today");
        assertEquals("call mom at 6p", input.getText().toString());
        input.setText("ab会议");
        // ab counts 2 and each Chinese character 2, so ab会议 is 6; appending x会 brings it to 9,
        // still under the cap.
        input.getText().append("x会");
        assertEquals("ab会议x会", input.getText().toString());
        // From 9 units, y and z reach 11 and the first 会 reaches 13; the second 会 would make 15,
        // so it is dropped.
        input.getText().append("yz会会");
        assertEquals("ab会议x会yz会", input.getText().toString());
    }

    @Test
    public void repeatScreenChecksTheCurrentRuleAndReturnsTheTappedOne() {
        AgendaSetRepeatActivity activity = Robolectric.buildActivity(AgendaSetRepeatActivity.class,
                withReminder("开会", "每天")).setup().get();
        ListView list = activity.findViewById(R.id.list_set_repeat);
        // Lays out the list's rows so getChildAt returns real row views.
        shadowOf(list).populateItems();
        // Row 1 is the daily rule the entity carries, so its box is checked when the screen opens.
        android.widget.CheckBox daily = list.getChildAt(1).findViewById(R.id.checkbox_set_repeat);
        assertTrue(daily.isChecked());

        // Row 3 is the monthly rule, which comes back as the entity's circle type.
        list.performItemClick(list.getChildAt(3), 3, 3);
        activity.findViewById(R.id.btn_page_edit_confirm).performClick();

        assertEquals(14, shadowOf(activity).getResultCode());
        ReminderListEntity back = (ReminderListEntity) shadowOf(activity).getResultIntent().getSerializableExtra("reminderObject");
        assertEquals("每月", back.getCircleType());
        assertEquals("开会", back.getReminder());
    }

    @Test
    public void cancelLeavesTheCallerWithoutAResult() {
        AgendaSetRepeatActivity activity = Robolectric.buildActivity(AgendaSetRepeatActivity.class,
                withReminder("开会", "每天")).setup().get();
        activity.findViewById(R.id.btn_page_edit_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes with RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

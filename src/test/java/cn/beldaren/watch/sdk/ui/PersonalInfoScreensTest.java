/*
 * UI tests for the personal info list and its edit screens (nickname, sex, birthday, height,
 * weight, phone and avatar), run against the server replacement from HttpTestBase. Each test
 * registers a user on the server, builds the info screen from a UserInfoEntity passed in the
 * intent, opens edit screens by tapping list rows, and checks both the server record and the row
 * text after saving. Wheel pickers are moved with synthetic touch events, and the value picked is
 * read back from the wheel, not assumed. Server writes complete asynchronously, so results are
 * waited for with await.
 */
package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.manager.http.HttpTestBase;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

/** Personal info and its edit screens against the server replacement. */
public class PersonalInfoScreensTest extends HttpTestBase {

    /**
     * Only the user ID comes from the server, by registering the phone with a "wx-"-prefixed ID;
     * the other fields are set locally and reach the screens through the intent.
     */
    private UserInfoEntity signedIn(String phone) throws Exception {
        UserInfoEntity info = new UserInfoEntity();
        info.setUserId(register(phone, "wx-" + phone, AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN));
        info.setMobileNumber(phone);
        info.setNiceName("Alice");
        info.setSex(1);
        info.setBirthday("1990-05-20");
        info.setHeight("170");
        info.setWeight("60");
        return info;
    }

    /**
     * Builds the view for a row from the adapter and returns its content text. The tests use rows
     * 0 to 6 as avatar, nickname, phone, sex, birthday, height and weight.
     */
    private static String row(UserPersonalInfoActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_user_personal_info);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_user_personal_info_item_content)).getText().toString();
    }

    /** Taps a row of the personal info list and opens the screen it starts. */
    private <T extends Activity> T openRow(UserPersonalInfoActivity info, int position, Class<T> screen) {
        ListView list = info.findViewById(R.id.list_user_personal_info);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Fails at once if the row started a screen other than the one expected.
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Drags a wheel up by about two rows, as a finger does. */
    private static void drag(View wheel) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 200 and moves to y 120, 80 pixels up, then lifts without
        // moving further.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 120, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 120, 0));
    }

    /**
     * Reads the label at the wheel's current position, so tests compare against what the wheel
     * really picked.
     */
    private static String shown(WheelPicker wheel) {
        return String.valueOf(wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    @Test
    public void personalInfoShowsTheUserAndAPickedPhotoBecomesTheAvatar() throws Exception {
        UserInfoEntity user = signedIn("13800000101");
        UserPersonalInfoActivity activity = Robolectric.buildActivity(UserPersonalInfoActivity.class,
                new Intent().putExtra("userInfo", user)).setup().get();
        // Sex 1 set in signedIn shows as the text asserted for row 3, and height gets a " cm"
        // suffix.
        assertEquals("Alice", row(activity, 1));
        assertEquals("13800000101", row(activity, 2));
        assertEquals("男", row(activity, 3));
        assertEquals("170 cm", row(activity, 5));

        ListView list = activity.findViewById(R.id.list_user_personal_info);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Taking the latest popup from the application shadow gets the avatar popup opened by the
        // row-0 click.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        // Closing the popup must restore the window alpha from 0.5 back to 1.
        assertTrue(!popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        // Each photo option needs the popup open again, so row 0 is clicked before each option.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        popup.getContentView().findViewById(R.id.tv_take_photo).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The same popup object shows again, so the activity reuses one PopupWindow.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pick_photo).performClick();
        assertTrue(!popup.isShowing());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A varied byte pattern, so the file on the server matches only if it was uploaded byte
        // for byte.
        byte[] photo = new byte[3000];
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 13);
        }
        Uri picked = Uri.parse("content://media/external/images/1");
        // Registers the photo bytes for the picked content URI, so the activity reads exactly this
        // array when it opens the result.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is asynchronous; once the user has a picture field, its value names the file
        // on the server.
        await(() -> server.getUser(user.getUserId()).has("picture"));
        String picture = server.getUser(user.getUserId()).get("picture").getAsString();
        assertArrayEquals(photo, server.getFile(picture));
        await(() -> avatarShown(activity));
    }

    /**
     * The avatar row counts as showing the photo when its logo view is visible.
     */
    private static boolean avatarShown(UserPersonalInfoActivity activity) {
        ListView list = activity.findViewById(R.id.list_user_personal_info);
        View row = list.getAdapter().getView(0, null, list);
        return row.findViewById(R.id.tv_user_personal_info_item_logo).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachFieldIsChangedSavedAndShown() throws Exception {
        UserInfoEntity user = signedIn("13800000102");
        UserPersonalInfoActivity info = Robolectric.buildActivity(UserPersonalInfoActivity.class,
                new Intent().putExtra("userInfo", user)).setup().get();

        // The nickname page starts with the current name; saving must reach both the server and
        // the info row.
        UserInfoEditActivity nick = openRow(info, 1, UserInfoEditActivity.class);
        assertEquals("Alice", ((EditText) nick.findViewById(R.id.et_user_info)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_user_info)).setText("Bob");
        nick.findViewById(R.id.ibtn_confirm).performClick();
        await(nick::isFinishing);
        assertEquals("Bob", server.getUser(user.getUserId()).get("niceName").getAsString());
        assertEquals("Bob", row(info, 1));

        UserInfoSexEditActivity sex = openRow(info, 3, UserInfoSexEditActivity.class);
        ListView sexes = sex.findViewById(R.id.list_user_info_sex);
        // Picks sex row 1; the server value must no longer be 1, and the row shows the other text.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        sex.findViewById(R.id.ibtn_confirm).performClick();
        await(sex::isFinishing);
        assertEquals("女", row(info, 3));
        assertNotEquals(1, server.getUser(user.getUserId()).get("sex").getAsInt());

        UserInfoBirthdayEditActivity birthday = openRow(info, 4, UserInfoBirthdayEditActivity.class);
        // The years wheel is the first child of the date picker; only the year is dragged, so
        // month and day stay 05-20.
        WheelPicker years = (WheelPicker) ((ViewGroup) birthday.findViewById(R.id.data_wheel_picker)).getChildAt(0);
        assertEquals("1990", shown(years));
        drag(years);
        String year = shown(years);
        assertNotEquals("1990", year);
        birthday.findViewById(R.id.ibtn_confirm).performClick();
        await(birthday::isFinishing);
        assertEquals(year + "-05-20", server.getUser(user.getUserId()).get("birthday").getAsString());
        assertEquals(year + "-05-20", row(info, 4));

        UserInfoHeightEditActivity height = openRow(info, 5, UserInfoHeightEditActivity.class);
        WheelPicker heights = height.findViewById(R.id.wheel_height_picker);
        assertEquals("170", shown(heights));
        // The new height is read from the wheel after the drag and expected both on the server and
        // in row 5 with " cm".
        drag(heights);
        String newHeight = shown(heights);
        height.findViewById(R.id.ibtn_confirm).performClick();
        await(height::isFinishing);
        assertEquals(newHeight, server.getUser(user.getUserId()).get("height").getAsString());
        assertEquals(newHeight + " cm", row(info, 5));

        UserInfoWeightEditActivity weight = openRow(info, 6, UserInfoWeightEditActivity.class);
        WheelPicker weights = weight.findViewById(R.id.wheel_weight_picker);
        // Weight is checked only in the row text, with a " kg" suffix.
        drag(weights);
        String newWeight = shown(weights);
        assertNotEquals("60", newWeight);
        weight.findViewById(R.id.ibtn_confirm).performClick();
        await(weight::isFinishing);
        assertEquals(newWeight + " kg", row(info, 6));

        UserInfoEditActivity back = openRow(info, 1, UserInfoEditActivity.class);
        ((EditText) back.findViewById(R.id.et_user_info)).setText("Carol");
        // Back leaves without saving: the name typed is dropped and the server keeps the last
        // saved one.
        back.findViewById(R.id.ibtn_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals("Bob", server.getUser(user.getUserId()).get("niceName").getAsString());
    }

    @Test
    public void phoneIsChangedWithTheSmsCodeSentToTheNewNumber() throws Exception {
        UserInfoEntity user = signedIn("13800000103");
        UserPersonalInfoActivity info = Robolectric.buildActivity(UserPersonalInfoActivity.class,
                new Intent().putExtra("userInfo", user)).setup().get();
        UserInfoEditPhoneActivity phone = openRow(info, 2, UserInfoEditPhoneActivity.class);
        assertEquals("13800000103", ((EditText) phone.findViewById(R.id.et_phone_old)).getText().toString());
        ((EditText) phone.findViewById(R.id.et_phone_new)).setText("13900000103");
        // Asking for the code sends an SMS to the new number; the test waits for handler message
        // 116 before reading that code from the server.
        phone.findViewById(R.id.btn_verification).performClick();
        awaitMessage(116);
        ((EditText) phone.findViewById(R.id.et_code)).setText(server.getSmsCode("13900000103"));
        phone.findViewById(R.id.ibtn_confirm).performClick();
        await(phone::isFinishing);
        assertEquals("13900000103", server.getUser(user.getUserId()).get("mobileNumber").getAsString());
        assertEquals("13900000103", row(info, 2));
    }
}

/*
 * Checks BottomActivity dialog by dialog, with a plain Activity as the host that starts them. Each
 * dialog is started either through DialogManager or through a direct intent carrying a "type"
 * extra. It is then rebuilt by opened() from the intent the host queued, just as Android would
 * start it. The first test presses each dialog's buttons and checks the effect: the pairing
 * confirmation, result codes, settings or whitelist screens, and the scan filter. The second test
 * checks that a CloseActivityEntity closes only the dialog whose type it carries. Static state the
 * tests change (GattAdapter fields, Build.BRAND) is put back before the test ends.
 */
package cn.beldaren.watch.sdk.sport.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The bottom dialogs: each type's buttons do its work, and a dialog closes on the event of its own type. */
@RunWith(RobolectricTestRunner.class)
public class BottomActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own resumed host with
     * an empty started-activity queue.
     */
    private final Activity mHost = Robolectric.buildActivity(Activity.class).setup().get();

    /** The dialog DialogManager (or a screen) started from the host, opened as Android would. */
    private BottomActivity opened() {
        // Takes the head of the host's started-activity queue, so each call returns the next
        // dialog started from the host.
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
    }

    private BottomActivity ofType(int type) {
        // The "type" extra alone decides which dialog BottomActivity shows.
        mHost.startActivity(new Intent(mHost, BottomActivity.class).putExtra("type", type));
        return opened();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachDialogDoesItsButtonsWork() {
        // Pairing: confirm answers the pairing of the watch being connected.
        GattAdapter.mMacAddress = "AA:BB:CC:DD:12:34";
        // The static mMacAddress set just above is the address the confirm button answers for, as
        // the assertion on that same address below shows.
        DialogManager.getInstance().startBottomActivityBlePairConfirm(mHost);
        BottomActivity pair = opened();
        // The expected title ends in a newline, so an exact match needs it too.
        assertEquals("配对请求\n", title(pair));
        pair.findViewById(R.id.btn_start).performClick();
        assertTrue(pair.isFinishing());
        // Boolean.TRUE means a pairing confirmation of true was recorded on that device; null
        // would mean no answer was given at all.
        assertEquals(Boolean.TRUE, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:12:34")).getPairingConfirmation());

        // Notification switch: 关闭 answers 10000, cancel 10001.
        BottomActivity off = ofType(BottomActivity.DIALOG_TYPE_NOTIFICATION_SWITCH_OFF);
        off.findViewById(R.id.btn_start).performClick();
        assertEquals(BottomActivity.RESULT_CODE_SUCCESS, shadowOf(off).getResultCode());
        // A second, separate dialog of the same type, this time closed with cancel.
        BottomActivity keep = ofType(BottomActivity.DIALOG_TYPE_NOTIFICATION_SWITCH_OFF);
        keep.findViewById(R.id.btn_cancel).performClick();
        assertEquals(BottomActivity.RESULT_CODE_FAIL, shadowOf(keep).getResultCode());
        assertTrue(keep.isFinishing());

        // Location off: confirm opens the location settings.
        BottomActivity gps = ofType(BottomActivity.DIALOG_TYPE_LOCATION_OFF);
        gps.findViewById(R.id.btn_start).performClick();
        // The settings screen is started from the dialog itself, so it is read from the dialog's
        // queue, not the host's.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gps).getNextStartedActivity().getAction());

        // Battery tip (a Xiaomi phone, the brand that asks): continue opens its whitelist screen.
        String brand = Build.BRAND;
        // BRAND is a static final field, so it is set by reflection; the saved value goes back in
        // the finally block even if an assertion throws, and later tests still see the real brand.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        try {
            DialogManager.getInstance().startBottomActivityWhileBatteryOptimization(mHost);
            BottomActivity battery = opened();
            // The tip must be the Xiaomi-specific string resource, checked through the dialog's
            // own resources.
            assertEquals(battery.getString(R.string.str_tip_optimation_xiaomi), ((TextView) battery.findViewById(R.id.tv_tip)).getText().toString());
            battery.findViewById(R.id.btn_start).performClick();
            // Only the target package is checked, not which activity in it is opened.
            assertEquals("com.miui.powerkeeper", shadowOf(battery).getNextStartedActivity().getComponent().getPackageName());
            assertTrue(battery.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }

        // Device switch: 启用 lets the old watch go, makes the chosen one the scan filter and
        // shows the stopping dialog until its close event.
        DialogManager.getInstance().startBottomActivityWhileDevStart(mHost, "AA:BB:CC:DD:56:78", "AA:BB:CC:DD:12:34");
        // The second address passed becomes the scan filter, while the title ends with the third.
        BottomActivity device = opened();
        device.findViewById(R.id.btn_start).performClick();
        // After 启用 the same dialog stays open and switches to the stopping state instead of
        // finishing.
        assertFalse(device.isFinishing());
        assertTrue(title(device).endsWith("AA:BB:CC:DD:12:34"));
        assertEquals("AA:BB:CC:DD:56:78", GattAdapter.BLE_DEVICE_MAC_ADDRESS);
        // Only a close event carrying DIALOG_TYPE_DEVICE_STOPPING ends the stopping state.
        EventBus.getDefault().post(new CloseActivityEntity(BottomActivity.DIALOG_TYPE_DEVICE_STOPPING));
        assertTrue(device.isFinishing());
        // Reset so the static scan filter does not carry over into other tests.
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = "";
    }

    @Test
    public void dialogClosesOnlyOnItsOwnEventOrItsButton() {
        BottomActivity network = ofType(BottomActivity.DIALOG_TYPE_NETWORK_INVALID);
        // A close event for a different dialog type leaves this one open.
        EventBus.getDefault().post(new CloseActivityEntity(BottomActivity.DIALOG_TYPE_LOCATION_OFF));
        assertFalse(network.isFinishing());
        EventBus.getDefault().post(new CloseActivityEntity(BottomActivity.DIALOG_TYPE_NETWORK_INVALID));
        assertTrue(network.isFinishing());

        DialogManager.getInstance().startBottomActivityWhileBleException(mHost);
        BottomActivity ble = opened();
        assertEquals("蓝牙异常", title(ble));
        // The exception dialog is closed by its btn_ok button, not by btn_start or btn_cancel.
        ble.findViewById(R.id.btn_ok).performClick();
        assertTrue(ble.isFinishing());
    }
}

package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.peers.LocalProductServer;
import cn.beldaren.watch.peers.StandInWatch;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.w100.messages.Device_base_info;

/** Device management, firmware, device list and notification screens, with the stand-in watch and server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageScreensTest extends WatchLinkTestBase {
    /**
     * Replaced before each test and stopped after it, so no OTA packages or other server state
     * carry over between tests.
     */
    private LocalProductServer mServer;

    @Before
    public void startServer() throws Exception {
        // The server is started first because its base URL is only known once it is running;
        // Url.setBase points all later HTTP calls at it.
        mServer = LocalProductServer.start();
        Url.setBase(mServer.getBaseUrl());
        HttpManager.getInstance().setContext(mContext);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Server and watch replies arrive on other threads and then post to the main looper, so one
     * idle() is not enough. This drains the looper and sleeps 10 ms in a loop until the condition
     * holds or 10 seconds pass.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more, so a timeout fails the test here instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceManagementShowsNameMacAndVersionAndRenameReachesThePage() throws Exception {
        mWatch.info = new Device_base_info();
        mWatch.info.sw_version = "1.0.3";
        connect();
        UserDeviceManageActivity manage = Robolectric.buildActivity(UserDeviceManageActivity.class).setup().get();
        assertEquals(mWatch.getAddress(), text(manage, R.id.tv_serial));
        assertEquals(manage.getString(R.string.str_dev_name), text(manage, R.id.tv_name));
        // The version reaches the page only after the watch answers, so the test polls for it
        // instead of asserting right away.
        idleUntil(() -> "1.0.3".equals(text(manage, R.id.tv_version_manage)));

        manage.findViewById(R.id.area_device_name).performClick();
        // Takes the intent the rename row started; building the edit activity from it passes along
        // any extras the manage page set.
        Intent rename = shadowOf(manage).getNextStartedActivity();
        DeviceNameEditActivity edit = Robolectric.buildActivity(DeviceNameEditActivity.class, rename).setup().get();
        ((EditText) edit.findViewById(R.id.et_user_info)).setText("Desk watch");
        edit.findViewById(R.id.ibtn_confirm).performClick();
        // Waits up to 5000 ms for the watch to receive a DEVICE_BASE_INFO message, and reads the
        // new name from it.
        assertEquals("Desk watch", ((Device_base_info) mWatch.await(CatagoryEnum.DEVICE_BASE_INFO, 5000)).device_name);
        assertEquals("Desk watch", text(manage, R.id.tv_name));
        assertEquals("Desk watch", text(manage, R.id.tv_device_manage_name));
        assertEquals("Desk watch", SharePreferenceUtils.queryStringByKey(mContext, "devName"));

        // The system version row only has to start the firmware page here; that page is covered by
        // the next test.
        manage.findViewById(R.id.area_device_manage_sys_version).performClick();
        assertEquals(UserDeviceSysVersionActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        // Signing out must clear the stored binding and close the page.
        manage.findViewById(R.id.btn_sign_out_account).performClick();
        assertFalse(WatchBindManager.getInstance().hasBindWatch(mContext));
        assertTrue(manage.isFinishing());
    }

    @Test
    public void firmwarePageChecksTheOtaListAndShowsTransferProgress() throws Exception {
        connect();
        // Stored as the current version, so both packages on the server are newer than it.
        SharePreferenceUtils.saveStringByKey(mContext, "otaVersion", "1.0");
        // Each byte is i*31 truncated to a byte, giving a varied pattern, so dropped, repeated or
        // shifted bytes in the transfer make the array comparison fail.
        byte[] firmware = new byte[2500];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 31);
        }
        // 1.10 is newer than 1.9, though not as text.
        mServer.putOtaPackage("W100", "1.9", new byte[]{1});
        mServer.putOtaPackage("W100", "1.10", firmware);
        // The current version is read from the preference saved above.
        UserDeviceSysVersionActivity page = Robolectric.buildActivity(UserDeviceSysVersionActivity.class).setup().get();
        assertEquals("1.0", text(page, R.id.tv_version_current));

        page.findViewById(R.id.tv_check_update).performClick();
        // The update area becomes visible only after the OTA list comes back from the server.
        idleUntil(() -> page.findViewById(R.id.layout_update).getVisibility() == View.VISIBLE);
        assertEquals("1.10", text(page, R.id.tv_version_update));
        // otaVersion changes to 1.10 only once the transfer ends, so polling on it means the watch
        // has the whole file before the bytes are compared.
        idleUntil(() -> "1.10".equals(SharePreferenceUtils.queryStringByKey(mContext, "otaVersion")));
        assertArrayEquals(firmware, mWatch.receivedFile());
        assertEquals(100, SharePreferenceUtils.queryIntByKey(mContext, "otaUpdateProgress"));
        assertEquals("1.10", text(page, R.id.tv_version_current));
        assertEquals(page.getString(R.string.str_ota_finish), text(page, R.id.tv_btn_above_status));

        // A second check with 1.10 now current finds nothing newer, and the status text changes to
        // the newest-version string.
        page.findViewById(R.id.tv_check_update).performClick();
        idleUntil(() -> page.getString(R.string.device_manage_watch_newest_version).equals(text(page, R.id.tv_btn_above_status)));
    }

    @Test
    public void deviceListSwitchesTheWatch() throws Exception {
        // as the native app's MainActivity links BLE progress to MainHandler
        HbBtClientManager.getInstance().init(mContext, MainHandler.getInstance().getBleStateCallback());
        // The current watch must be connected, because the switch dialog names its address as the
        // old one.
        connect();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ListView devices = list.findViewById(R.id.list_devices);
        // Row 1 of the list is the MAC at index 1 of this resource array, so clicking it should
        // select that address.
        String picked = list.getResources().getStringArray(R.array.str_device_macs)[1];
        devices.performItemClick(devices.getAdapter().getView(1, null, devices), 1, 1);
        // Clicking a row does not switch at once; it opens BottomActivity to confirm, with the new
        // and old addresses as extras.
        Intent dialog = shadowOf(list).getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(picked, dialog.getStringExtra("newName"));
        assertEquals(mWatch.getAddress(), dialog.getStringExtra("oldName"));

        BottomActivity confirm = Robolectric.buildActivity(BottomActivity.class, dialog).setup().get();
        // Confirming first drops the current link; the test waits for that before the other watch
        // starts advertising.
        confirm.findViewById(R.id.btn_start).performClick();
        waitFor(() -> !mWatch.isConnected());
        StandInWatch other = new StandInWatch(picked);
        other.advertise();
        assertTrue(other.awaitConnected(5000));
        // The confirm dialog finishes only after the new connection, and the binding is checked
        // only after that.
        idleUntil(confirm::isFinishing);
        assertTrue(WatchBindManager.getInstance().hasBindWatch(mContext));
        assertEquals(picked, WatchBindManager.getInstance().getBindWatchAddress(mContext));
    }

    @Test
    public void notificationSwitchesReachTheNotificationDb() throws Exception {
        // A single launcher app is registered with the package manager, so the notification list
        // should show exactly one row.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Main";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(mContext.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        // Clears the singleton so getInstance builds a fresh database manager with this test's
        // context, instead of one left by an earlier test.
        ReflectionHelpers.setStaticField(NotificationDbManager.class, "instance", null);
        NotificationDbManager db = NotificationDbManager.getInstance(mContext);

        NotificationManageActivity page = Robolectric.buildActivity(NotificationManageActivity.class).setup().get();
        ListView apps = page.findViewById(R.id.list_app_notification_manage);
        assertEquals(1, apps.getAdapter().getCount());
        Switch master = page.findViewById(R.id.switch_notification_manage);
        // The master switch starts off, and one click writes true under notificationManageKey.
        assertFalse(master.isChecked());
        master.performClick();
        assertTrue(db.queryCheckStateLightDb("notificationManageKey"));
        ((Switch) page.findViewById(R.id.switch_hide_notification_content)).performClick();
        assertTrue(db.queryCheckStateLightDb("notificationHideContentKey"));

        // The row view comes from the adapter; the app starts checked, so one tap stores it as
        // unchecked.
        View row = apps.getAdapter().getView(0, null, apps);
        ((Switch) row.findViewById(R.id.switch_app_notification)).performClick();
        assertFalse(db.getAllNotification().get(0).isChecked());

        // Turning the master switch off needs confirmation: a BottomActivity is started for a
        // result, and the stored flag changes only when RESULT_CODE_SUCCESS comes back.
        master.performClick();
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BottomActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue("nothing changes before the user confirms", db.queryCheckStateLightDb("notificationManageKey"));
        shadowOf(page).receiveResult(ask, BottomActivity.RESULT_CODE_SUCCESS, null);
        assertFalse(db.queryCheckStateLightDb("notificationManageKey"));
    }
}

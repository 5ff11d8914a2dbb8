package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.DeviceListAdapter;
import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.DeviceListEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.ui.sport.NameChangedEntity;
import cn.beldaren.watch.w100.messages.CommandTouchEvent;
import cn.beldaren.watch.w100.messages.Device_base_info;

/** Watch screens as a user works them, against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest extends WatchLinkTestBase {
    /**
     * Names from NameChangedEntity events received while this test is registered on the EventBus.
     */
    private final List<String> mNames = new ArrayList<>();

    /**
     * Called by EventBus only between register and unregister in the rename test.
     */
    @Subscribe
    public void onNameChangedEntity(NameChangedEntity entity) {
        mNames.add(entity.getName());
    }

    /**
     * The search screens read the device type from this extra and show it as the title.
     */
    private static Intent searchIntent() {
        return new Intent().putExtra(Constant.DEVICE_TYPE, "W100");
    }

    @Test
    public void searchWithNothingBoundScansForAnyWatchAndCancelStopsIt() {
        // Nothing is bound and nothing is connected, so the search screen scans for any watch.
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, searchIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("W100", ((TextView) search.findViewById(R.id.tv_device_search_type_name)).getText().toString());
        assertTrue(BTClient.getInstance().getBtState().isScanning());

        // Cancel has to both close the page and stop the scan.
        search.findViewById(R.id.btn_ble_cancel_bind).performClick();
        assertTrue(search.isFinishing());
        assertTrue(BTClient.getInstance().getBtState().isStopState());
    }

    @Test
    public void searchWithNoWatchGivesUpAfter30sAndRetrySearchesAgain() {
        // as the native app's MainActivity links BLE progress to MainHandler
        HbBtClientManager.getInstance().init(mContext, MainHandler.getInstance().getBleStateCallback());
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, searchIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BTClient.getInstance().getBtState().isScanning());
        // Looper time moves only when idleFor is called: after 29 seconds no failure screen has
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(search).getNextStartedActivity());

        // The 30th second passes the timeout: the fail screen starts with the same device type,
        // and the scan stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent failIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(DeviceSearchFailActivity.class.getName(), failIntent.getComponent().getClassName());
        assertEquals("W100", failIntent.getStringExtra(Constant.DEVICE_TYPE));
        assertTrue(search.isFinishing());
        assertTrue(BTClient.getInstance().getBtState().isStopState());

        // After the failure, message 31 is queued on MainHandler; cancel on the fail screen
        // removes it again.
        assertTrue("the scan is retried by itself", MainHandler.getInstance().hasMessages(31));
        DeviceSearchFailActivity cancelled = Robolectric.buildActivity(DeviceSearchFailActivity.class, failIntent).setup().get();
        cancelled.findViewById(R.id.btn_watch_help).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
        cancelled.findViewById(R.id.btn_ble_cancel_bind).performClick();
        assertTrue(cancelled.isFinishing());
        assertFalse(MainHandler.getInstance().hasMessages(31));

        // A second fail screen built from the same intent tests the retry path on its own.
        DeviceSearchFailActivity fail = Robolectric.buildActivity(DeviceSearchFailActivity.class, failIntent).setup().get();
        fail.findViewById(R.id.tv_retry_connect_device).performClick();
        Intent retry = shadowOf(fail).getNextStartedActivity();
        assertEquals(DeviceSearchActivity.class.getName(), retry.getComponent().getClassName());
        assertTrue(fail.isFinishing());
        // The search screen started by retry begins scanning again once the looper is drained.
        Robolectric.buildActivity(DeviceSearchActivity.class, retry).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BTClient.getInstance().getBtState().isScanning());
    }

    @Test
    public void renameReachesTheWatchAndThePage() throws Exception {
        connect();
        // Registered only for this test and always unregistered in finally, so the subscriber does
        // not stay on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            DeviceNameEditActivity edit = Robolectric.buildActivity(DeviceNameEditActivity.class).setup().get();
            ((EditText) edit.findViewById(R.id.et_user_info)).setText("My watch");
            edit.findViewById(R.id.ibtn_confirm).performClick();
            Device_base_info got = mWatch.await(CatagoryEnum.DEVICE_BASE_INFO, 5000);
            assertNotNull(got);
            assertEquals("My watch", got.device_name);
            // Exactly one name event with the new name must be posted.
            assertEquals("[My watch]", mNames.toString());
            assertTrue(edit.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void touchPadSendsCoordinatesToTheWatch() throws Exception {
        connect();
        FingerCoordinateActivity pad = Robolectric.buildActivity(FingerCoordinateActivity.class).setup().get();
        View watchView = pad.findViewById(R.id.view_watch);
        long t = SystemClock.uptimeMillis();
        // The DOWN event at (100, 50) is expected to reach the watch as (80, 40), that is each
        // value times 0.8.
        watchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        watchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1000, 60, 0));
        // The watch may receive extra touch commands, so the test waits for at least two, takes
        // the first as DOWN and the last as UP.
        waitFor(() -> mWatch.received(CatagoryEnum.COMMANDTOUCHEVENT).size() >= 2);
        CommandTouchEvent down = (CommandTouchEvent) mWatch.received(CatagoryEnum.COMMANDTOUCHEVENT).get(0);
        assertEquals(0, down.touch_mode);
        assertEquals(80, down.x);
        assertEquals(40, down.y);
        List<?> all = mWatch.received(CatagoryEnum.COMMANDTOUCHEVENT);
        CommandTouchEvent up = (CommandTouchEvent) all.get(all.size() - 1);
        assertEquals(1, up.touch_mode);
        // The UP event at x 1000 would be 800 at 0.8, but the expected value is 368, while y 60
        // gives 48 as before; the label on the pad shows the same pair.
        assertEquals(368, up.x);
        assertEquals("X坐标:368 |Y坐标:48", ((TextView) pad.findViewById(R.id.tv_finger_coordinate)).getText().toString());
    }

    @Test
    public void deviceListRowsShowNoWatchAsCurrentWhenNoneIsBound() {
        ArrayList<DeviceListEntity> devices = new ArrayList<>();
        devices.add(new DeviceListEntity("W100", R.drawable.placeholder_device, mWatch.getAddress()));
        DeviceListAdapter adapter = new DeviceListAdapter(mContext, devices);
        View row = adapter.getView(0, null, null);
        assertEquals(mContext.getString(R.string.device_disabled),
                ((TextView) row.findViewById(R.id.tv_device_list_item_status)).getText().toString());
    }
}

/*
 * Exercises the app's BLE client, HbBtClientManager, against a StandInWatch set up by
 * WatchLinkTestBase. It covers scanning and connecting, drops and reconnects started by either
 * side, timeouts and a phone with Bluetooth off or no scanner. Progress is read from three places:
 * the callback names recorded in mEvents, the client's BTState, and what the watch reports
 * receiving. connect() in the base class scans and waits for WORKING. The tests then change
 * adapter state, broadcasts or the main looper's clock and check where the state machine ends.
 */
package cn.beldaren.watch.sdk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.peers.StandInWatch;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.bluetooth.callback.MyScanCallBack;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.w100.messages.Wrist_lightup_config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest extends WatchLinkTestBase {

    @Test
    public void scanFindsTheWatchConnectsAndRemembersIt() throws Exception {
        connect();

        assertEquals(BTState.State.WORKING, HbBtClientManager.getInstance().getBtState().getState());
        // Pins WORKING at ordinal 4, so reordering the state enum fails here.
        assertEquals(4, HbBtClientManager.getInstance().getBtState().getState().ordinal());
        waitFor(() -> mEvents.contains("connected"));
        // The callbacks come in exactly this order, once each, with the watch's address in the
        // connecting event.
        assertEquals(Arrays.asList("scan", "startConnect", "connecting " + mWatch.getAddress(), "connected"), mEvents);
        // A successful connect records the address both as the bound watch and in GattAdapter's
        // static field.
        assertEquals(mWatch.getAddress(), WatchBindManager.getInstance().getBindWatchAddress(mContext));
        assertEquals(mWatch.getAddress(), GattAdapter.mMacAddress);
    }

    @Test
    public void watchDropsTheLinkAndTheAppReconnectsAndSendsAgain() throws Exception {
        connect();
        // A drop started by the watch ends in a stop state, and disconnected is the last callback.
        mWatch.disconnect();
        waitFor(() -> HbBtClientManager.getInstance().getBtState().isStopState());
        assertEquals("disconnected", mEvents.get(mEvents.size() - 1));

        connect();
        // Two connects on the same watch show that the second scan made a new link rather than
        // reusing the old one.
        assertEquals(2, mWatch.getConnectCount());
        // Turning on raise-to-light has to reach the watch as a WRIST_LIGHTUP_CONFIG message with
        // enable set to 1.
        MessageManager.getInstance().setSwitchRaiseWristLightUp(true);
        Wrist_lightup_config config = mWatch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000);
        assertNotNull(config);
        assertEquals(1, config.enable);

        // A disconnect started by the app closes the watch's side and also ends in STOPPED.
        HbBtClientManager.getInstance().disconnect();
        waitFor(() -> !mWatch.isConnected());
        assertEquals(BTState.State.STOPPED, HbBtClientManager.getInstance().getBtState().getState());
    }

    @Test
    public void scanTimesOutOnAWatchItMayNotTakeThenScansAgain() throws Exception {
        // Factory-test code 1234 does not match the watch's address tail 0x1234 = 4660.
        HbBtClientManager.getInstance().startConnect("1234");
        for (ScanCallback callback : shadowOf(StandInWatch.adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            ((MyScanCallBack) callback).setScanStartTime(System.currentTimeMillis() - 31_000);
        }
        mWatch.advertise();

        assertEquals(Arrays.asList("scan", "timeout"), mEvents);
        assertEquals(BTState.State.STOPPED, HbBtClientManager.getInstance().getBtState().getState());
        // After the timeout the client scans again by itself within five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(BTState.State.SCANNING, HbBtClientManager.getInstance().getBtState().getState());
    }

    @Test
    public void scanWithThePhoneBluetoothOffOrNoScannerDoesNotStayScanning() {
        shadowOf(StandInWatch.adapter()).setEnabled(false);
        // With the adapter off, startConnect refuses at once and the state never leaves STOPPED.
        assertFalse(HbBtClientManager.getInstance().startConnect(""));
        assertEquals(BTState.State.STOPPED, HbBtClientManager.getInstance().getBtState().getState());

        // On but with no LE scanner (airplane mode): the user is told, and the scan gives up after 30 s.
        shadowOf(StandInWatch.adapter()).setEnabled(true);
        Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        HbBtClientManager.getInstance().startConnect("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.ble_not_open_or_watch_not_connected), ShadowToast.getTextOfLatestToast());
        // Advancing the looper by 30 s runs the give-up step, which returns the state to STOPPED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(BTState.State.STOPPED, HbBtClientManager.getInstance().getBtState().getState());
        // Turns airplane mode back off so the setting does not carry into later steps.
        Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
    }

    @Test
    public void mainHandlerShowsTheToastsOfItsMessages() {
        // Message 29 shows its string object as the toast, 33 formats its int into
        // ble_scan_failed, and 35 shows the Bluetooth-not-open text.
        MainHandler.getInstance().obtainMessage(29, "已保存").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        MainHandler.getInstance().obtainMessage(33, 2).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.ble_scan_failed, 2), ShadowToast.getTextOfLatestToast());
        MainHandler.getInstance().obtainMessage(35).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.ble_not_open_or_watch_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneBluetoothOffDropsTheLinkAndOnReconnectsTheBoundWatch() throws Exception {
        connect();
        // Binding the watch is what lets the Bluetooth-on broadcast below reconnect to it.
        WatchBindManager.getInstance().bindWatchSuccess(mContext);

        shadowOf(StandInWatch.adapter()).setEnabled(false);
        // The broadcast copies the system's adapter-off notice, which the receiver registered by
        // BlueToothManager acts on.
        mContext.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BTState.State.STOPPED, HbBtClientManager.getInstance().getBtState().getState());

        shadowOf(StandInWatch.adapter()).setEnabled(true);
        mContext.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> HbBtClientManager.getInstance().getBtState().isWorking());
        // Reconnecting after Bluetooth comes back on makes a second connection to the same watch.
        assertEquals(2, mWatch.getConnectCount());
    }

    @Test
    public void aMessageSentBeforeTheLinkIsUpReachesTheWatchOnceConnected() throws Exception {
        // Set before the link exists, the setting must be held and sent once the connection is
        // working.
        MessageManager.getInstance().setSwitchRaiseWristLightUp(true);
        connect();

        Wrist_lightup_config config = mWatch.await(CatagoryEnum.WRIST_LIGHTUP_CONFIG, 5000);
        assertNotNull(config);
        assertEquals(1, config.enable);
    }
}

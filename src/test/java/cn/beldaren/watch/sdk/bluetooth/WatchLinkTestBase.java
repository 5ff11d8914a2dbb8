/*
 * Sets up the app's BLE link against a StandInWatch and records each client callback by name in
 * mEvents, so subclasses can assert on both the order of events and the resulting state. setUpLink
 * turns phone Bluetooth on, creates the watch and initialises the handlers and HbBtClientManager.
 * connect() then scans and waits for WORKING. tearDownLink unbinds the watch and unregisters the
 * Bluetooth receiver, because the managers are singletons that outlive each test.
 */
package cn.beldaren.watch.sdk.bluetooth;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.beldaren.watch.peers.StandInWatch;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.interfac.ble.HbBtClientManager;
import cn.beldaren.watch.sdk.interfac.ble.IBtClientCallback;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's BLE link set up as w100 MainActivity does, against a stand-in watch.
 */
public abstract class WatchLinkTestBase {
    protected Context mContext;
    protected StandInWatch mWatch;
    /**
     * Synchronized because waitFor reads the list while the link callbacks add to it.
     */
    protected final List<String> mEvents = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUpLink() {
        mContext = RuntimeEnvironment.getApplication();
        StandInWatch.phoneBluetoothOn();
        // The address tail 12:34 is the part the factory-code test in BleLinkTest compares
        // against.
        mWatch = new StandInWatch("C0:11:22:33:12:34");
        // The field is static, so it is cleared both before and after each test to keep a previous
        // test's address from carrying over.
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = "";
        MainHandler.getInstance().setContext(mContext);
        MessageManager.getInstance().setContext(mContext);
        HbBtClientManager.getInstance().init(mContext, new IBtClientCallback() {
            public void onBLEStartScan(String mac) { mEvents.add("scan"); }
            public void onBLEStartConnect(String msg) { mEvents.add("startConnect"); }
            public void onBLEConnecting(String mac) { mEvents.add("connecting " + mac); }
            public void onBLEConnected() { mEvents.add("connected"); }
            public void onBLEConnectFail() { mEvents.add("fail"); }
            public void onBLEConnectTimeOut() { mEvents.add("timeout"); }
            public void onBLEDisConnected(String msg) { mEvents.add("disconnected"); }
        });
    }

    @After
    public void tearDownLink() {
        // Unbinding and unregistering here stops a bound address or a receiver from an earlier
        // test from reacting to the next test's watch.
        WatchBindManager.getInstance().unBindWatch(mContext);
        BlueToothManager.getInstance().unRegisterReceiverBleState(mContext);
        MessageManager.getInstance().setMessageCallback(null);
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = "";
    }

    /** Scans, lets the watch be found and waits for the link to work. */
    protected void connect() throws InterruptedException {
        // An empty code asks for a plain scan, which connects to the advertising watch.
        HbBtClientManager.getInstance().startConnect("");
        mWatch.advertise();
        // Waiting only for the watch's side is not enough; the client must also reach WORKING
        // before callers send messages.
        assertTrue(mWatch.awaitConnected(5000));
        waitFor(() -> BTClient.getInstance().getBtState().isWorking());
    }

    /**
     * Unlike NativeAppTestBase.await, this never idles the main looper; it only polls for up to 5
     * s. The final assert checks the condition once more, so a timeout fails on the condition
     * itself.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}

/*
 * Checks that system state changes open the matching BottomActivity prompt, and that the reverse
 * change closes it again. The test runs inside HuabaoApplication. setUp stores an app open time
 * and resumes a plain Activity, so the application reports itself in the foreground before any
 * broadcast. Each test follows the same order. It sets the system state on a Robolectric shadow,
 * sends the broadcast the platform would send, and idles the main looper. Then openedPrompt takes
 * the next started intent, checks its "type" extra and builds the prompt activity from that
 * intent.
 */
package cn.beldaren.watch.sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

/**
 * System changes open the bottom prompts, and the change back closes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class SystemPromptsTest {
    private HuabaoApplication mApp;

    @Before
    public void setUp() {
        mApp = (HuabaoApplication) RuntimeEnvironment.getApplication();
        // Stored before anything else, so every test's prompts see the same saved open time.
        SharePreferenceUtils.saveAppOpenTime(mApp, 1);
        // setup() takes the activity through create, start and resume; the foreground assertion
        // just below depends on that.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(HuabaoApplication.isForeground());
    }

    private static void idle() {
        // Broadcast delivery and anything the receivers post run on the main looper; tests call
        // this after every broadcast before looking at results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The prompt the app started, shown as BottomActivity. */
    private BottomActivity openedPrompt(int type) {
        // Consumes the head of the application's started-activity queue; a second call returns the
        // intent after it, or null when none was started.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), intent.getComponent().getClassName());
        // The default -1 matches no dialog type, so an intent without the "type" extra fails here.
        assertEquals(type, intent.getIntExtra("type", -1));
        // Built from the very intent the app sent, so the prompt reads the same type and ends up
        // resumed.
        return Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
    }

    @Test
    public void locationOffOpensTheGpsPromptAndLocationOnClosesIt() {
        LocationManager location = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // The broadcast itself carries no state; the shadow's flag is set first so whatever the
        // app reads on receipt reports location off.
        shadowOf(location).setLocationEnabled(false);
        mApp.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        BottomActivity prompt = openedPrompt(BottomActivity.DIALOG_TYPE_LOCATION_OFF);
        assertFalse(prompt.isFinishing());
        shadowOf(location).setLocationEnabled(true);
        mApp.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        // The prompt closing shows up as isFinishing on the same instance that was opened.
        assertTrue(prompt.isFinishing());
    }

    private static NetworkInfo network(NetworkInfo.State state) {
        // Arguments are: no detailed state, TYPE_WIFI as the type, subtype 0, available true, then
        // the given connection state.
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void networkLossOpensTheNetworkPromptAndItsReturnClosesIt() {
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both WiFi and mobile are disconnected so that no network is left.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(NetworkInfo.State.DISCONNECTED));
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        BottomActivity prompt = openedPrompt(BottomActivity.DIALOG_TYPE_NETWORK_INVALID);
        // Only WiFi comes back; that alone is enough to close the prompt.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.CONNECTED));
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(prompt.isFinishing());
        // The reconnect must start no activity at all; the first prompt was already taken off the
        // queue by openedPrompt.
        assertNull("no second prompt", shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void pairingRequestFromTheSystemOpensThePairingPrompt() {
        // Sent as an ordered broadcast with no required permission, the way the platform delivers
        // a pairing request.
        mApp.sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST), null);
        idle();
        // Called only for its assertions; the prompt itself is not needed.
        openedPrompt(BottomActivity.DIALOG_TYPE_BLE_PAIR_CONFIRM);
    }
}

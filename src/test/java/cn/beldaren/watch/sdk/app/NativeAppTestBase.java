package cn.beldaren.watch.sdk.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.beldaren.watch.peers.LocalProductServer;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;
import cn.beldaren.watch.sdk.manager.message.MessageManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Program 2 under test: HuabaoApplication (set by each test class's @Config) with the server
 * replacement on loopback.
 */
public abstract class NativeAppTestBase {
    protected Application mApp;
    protected LocalProductServer mServer;

    @Before
    public void startServer() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mServer = LocalProductServer.start();
        Url.setBase(mServer.getBaseUrl());
        OkHttpUtils.mCookieStore.clear();
        MessageManager.getInstance().setContext(mApp);
        for (Object handler : new Object[]{HttpHandler.getInstance(), MainHandler.getInstance()}) {
            ((android.os.Handler) handler).removeCallbacksAndMessages(null);
        }
        HttpManager.getInstance().setActivity(null);
        HttpHandler.getInstance().setActivity(null);
        HttpHandler.getInstance().setContext(null);
        MainHandler.getInstance().setActivity(null);
    }

    @After
    public void stopServer() throws Exception {
        mServer.stop();
        // The main screen starts the BLE link on this test's application; the next test has another
        cn.beldaren.watch.sdk.bluetooth.BlueToothManager.getInstance().unRegisterReceiverBleState(mApp);
        // HttpManager's loading dialog is static and belongs to the last activity that asked
        ReflectionHelpers.setStaticField(Class.forName(HttpManager.class.getName() + "$CommonMyNetCall"), "dialog", null);
    }

    /** Runs the main looper until done holds (10 s at most). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for the app to start an activity of this class and returns its intent. */
    protected Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(mApp).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** Opens the screen the app started with this intent. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

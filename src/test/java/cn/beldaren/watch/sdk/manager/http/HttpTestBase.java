/*
 * Base for the HTTP tests: before each test it starts LocalProductServer, points Url at it, clears
 * cookies and gives the HTTP and message singletons the Application and no activity. It also
 * installs a callback on the HttpHandler singleton that copies each message it dispatches into
 * handled, which awaitMessage searches while await keeps idling the main looper. register chains
 * the SMS code and register calls so tests can start from a signed-in account.
 */
package cn.beldaren.watch.sdk.manager.http;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.beldaren.watch.peers.LocalProductServer;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.entitiy.UserRegisterEntity;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the server replacement, points Url at it and records what HttpHandler is sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HttpTestBase {
    protected LocalProductServer server;
    protected Application app;
    /** Messages HttpHandler handled, in order (copies). */
    protected final List<Message> handled = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalProductServer.start();
        Url.setBase(server.getBaseUrl());
        // Clears the static cookie store so a session from an earlier test cannot sign in this
        // one.
        OkHttpUtils.mCookieStore.clear();
        MessageManager.getInstance().setContext(app);
        HttpManager.getInstance().setContext(app);
        HttpManager.getInstance().setActivity(null);
        HttpHandler.getInstance().setContext(app);
        HttpHandler.getInstance().setActivity(null);
        // Set through reflection because Handler has no setter for its callback; Message.obtain
        // copies the message since the original is recycled after dispatch, and returning false
        // lets HttpHandler's own handleMessage still run.
        ReflectionHelpers.setField(Handler.class, HttpHandler.getInstance(), "mCallback", (Handler.Callback) msg -> {
            handled.add(Message.obtain(msg));
            return false;
        });
    }

    @After
    public void stopServer() {
        // Removes the recorder so the singleton stops writing into this test's list.
        ReflectionHelpers.setField(Handler.class, HttpHandler.getInstance(), "mCallback", null);
        server.stop();
    }

    /** Runs the main looper until done holds (10 s at most). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs whatever background work posted to the main looper before done is
            // checked; the short sleep gives those threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The first handled message with one of these what codes not taken yet. */
    protected Message awaitMessage(int... whats) throws InterruptedException {
        Message[] found = new Message[1];
        await(() -> {
            for (Message m : handled) {
                for (int what : whats) {
                    if (m.what == what) {
                        found[0] = m;
                        return true;
                    }
                }
            }
            return false;
        });
        // Removing the taken message makes a second call with the same code wait for a later
        // message; two 116 replies, for example, are returned one per call.
        handled.remove(found[0]);
        return found[0];
    }

    protected String sp(String key) {
        return SharePreferenceUtils.queryStringByKey(app, key);
    }

    /** A new account through the SMS code and register calls; the session's token is saved. */
    protected String register(String phone, String openId, String sourceType) throws InterruptedException {
        HttpManager.getInstance().getVerificationByPhoneNum(phone);
        awaitMessage(116);
        HttpManager.getInstance().userRegister(new UserRegisterEntity(openId, server.getSmsCode(phone), phone, sourceType));
        awaitMessage(118);
        // Message 118 alone does not show the token is stored, so the wait goes on until that
        // preference is filled.
        await(() -> !sp("userAccessTokenKeyHuaBao").isEmpty());
        return sp("userIdKey");
    }
}

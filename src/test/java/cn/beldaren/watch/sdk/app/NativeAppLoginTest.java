/*
 * Drives the native login flow under Robolectric, checking the shared preferences and mServer's
 * records. It covers the launch counter and the update offer, the splash's choice between the
 * login and main screens, and WeChat and Xiaomi sign-in with phone binding. Each test builds its
 * activities itself and then checks started intents, toasts or stored users. The helpers at the
 * top fake WeChat's reply and run the SMS binding step that the sign-in tests share.
 */
package cn.beldaren.watch.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.ui.SplashActivity;
import cn.beldaren.watch.sdk.ui.UserLoginActivity;
import cn.beldaren.watch.sdk.ui.UserLoginBindPhoneActivity;
import cn.beldaren.watch.sdk.ui.UserLoginUnBindPhoneActivity;
import cn.beldaren.watch.sdk.ui.course.MediaControllerTestActivity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xiaomi.account.openauth.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Program 2 from its start: launch counter and update offer, splash, WeChat and Xiaomi login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class NativeAppLoginTest extends NativeAppTestBase {

    /** The intent WeChat sends the app's WXEntryActivity after the user agreed to sign in. */
    private Intent weChatSignedIn(String code) {
        // Builds a WeChat authorization reply with errCode 0 and the given code. The SDK's own
        // toBundle packs it, so WXEntryActivity reads it as it would a reply from WeChat.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "baos";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content, sdkVersion and the package name are sent as extras and are also the inputs of
        // the checksum extra, so a change to one must be made in both places.
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(mApp, WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    /** Asks for the SMS code, types it in and submits. */
    private void bindPhone(UserLoginBindPhoneActivity bind, String phone) throws InterruptedException {
        ((EditText) bind.findViewById(R.id.et_login_telephone)).setText(phone);
        // The code is requested first; the wait then needs both an SMS code stored on mServer for
        // this phone and a toast before the code is read.
        bind.findViewById(R.id.btn_get_verification).performClick();
        await(() -> mServer.getSmsCode(phone) != null && ShadowToast.getTextOfLatestToast() != null);
        ((EditText) bind.findViewById(R.id.et_login_verification)).setText(mServer.getSmsCode(phone));
        bind.findViewById(R.id.btn_submit_phone).performClick();
    }

    @Test
    public void launchCounterAndUpdateOfferOnReturnToForeground() throws Exception {
        // A counter of 1 here marks the first launch.
        assertEquals(1, SharePreferenceUtils.getAppOpenTime(mApp));
        // Publishes version 99 with a three-byte payload; the later launch is offered this
        // version.
        mServer.publishApp(99, new byte[]{1, 2, 3});
        ActivityController<MediaControllerTestActivity> screen = Robolectric.buildActivity(MediaControllerTestActivity.class).setup();
        // Idles the main looper for one simulated second, sleeps 300 ms of real time for
        // background threads, then idles again to run what they posted. Only after that does an
        // empty started-activity list mean anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no offer on the first launch", shadowOf(mApp).getNextStartedActivity());

        // a later launch: back from the background, the published version is offered
        SharePreferenceUtils.saveAppOpenTime(mApp, 2);
        // pause, stop and restart act out leaving for the background and coming back.
        screen.pause().stop();
        screen.restart();
        Intent offer = awaitStarted(BottomActivity.class);
        // The offer's type extra is 10; the default 0 would mean the extra was not set.
        assertEquals(10, offer.getIntExtra("type", 0));

        // ignored today: the offer closes, and the next return offers nothing
        ActivityController<BottomActivity> dialog = Robolectric.buildActivity(BottomActivity.class, offer).setup();
        // Cancel must finish the dialog. It is then destroyed, so the next round sees only the
        // main screen.
        dialog.get().findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.get().isFinishing());
        dialog.pause().stop().destroy();
        // Same foreground cycle and the same waits as before; with the version ignored, nothing is
        // started this time.
        screen.pause().stop();
        screen.restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void splashOpensLoginWithoutStoredUserAndMainWithOne() throws Exception {
        // With no userIdKey stored, the splash goes on to the login screen after 1200 ms of looper
        // time.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        awaitStarted(UserLoginActivity.class);

        // A stored user id makes the next splash open MainActivity and finish itself.
        SharePreferenceUtils.saveStringByKey(mApp, "userIdKey", "1000");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        awaitStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void weChatLoginRegistersNewAccountWithPhoneThenSignsIn() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // No WeChat app exists in the test environment, so the button only shows a toast.
        login.findViewById(R.id.tv_login_wechat).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat answers for an account the server does not know: bind a phone
        mServer.addSignInCode("weixin", "wx-code-1", "wx-open-1", "微信用户");
        Robolectric.buildActivity(WXEntryActivity.class, weChatSignedIn("wx-code-1")).setup();
        UserLoginBindPhoneActivity bind = open(UserLoginBindPhoneActivity.class, awaitStarted(UserLoginBindPhoneActivity.class));
        assertTrue(login.isFinishing());
        bindPhone(bind, "13800000001");
        // the main screen fetches the new user's info
        open(MainActivity.class, awaitStarted(MainActivity.class));
        // Waits until the fetched user info holds the bound phone, then checks that mServer's
        // record links both the phone and the WeChat open id.
        await(() -> "13800000001".equals(StreamUtil.fetchUserInfo(mApp).getMobileNumber()));
        String userId = SharePreferenceUtils.queryStringByKey(mApp, "userIdKey");
        JsonObject user = mServer.getUser(userId);
        assertEquals("13800000001", user.get("mobileNumber").getAsString());
        assertEquals("wx-open-1", user.get("weixinOpenId").getAsString());

        // the same WeChat account again: straight to the main screen
        SharePreferenceUtils.saveStringByKey(mApp, "userIdKey", "");
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        mServer.addSignInCode("weixin", "wx-code-2", "wx-open-1", "微信用户");
        Robolectric.buildActivity(WXEntryActivity.class, weChatSignedIn("wx-code-2")).setup();
        awaitStarted(MainActivity.class);
        assertEquals(userId, SharePreferenceUtils.queryStringByKey(mApp, "userIdKey"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatCodeTheServerRejectsShowsLoginFailedWithoutBindPhone() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, weChatSignedIn("wx-code-unknown")).setup();
        await(() -> mApp.getString(R.string.http_login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        Intent next;
        // Drains every started intent; none may be the bind-phone screen.
        while ((next = shadowOf(mApp).getNextStartedActivity()) != null) {
            assertFalse(UserLoginBindPhoneActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void xiaomiLoginAndPhoneBoundElsewhereOffersThatAccountOrRebind() throws Exception {
        // With no Xiaomi id set, the click ends in a toast and the login screen stays open.
        i_2.sSignedInUserId = null;
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_xiaomi).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());

        // a Xiaomi account new to the server registers with a phone
        i_2.sSignedInUserId = "mi-1";
        login.findViewById(R.id.tv_login_xiaomi).performClick();
        bindPhone(open(UserLoginBindPhoneActivity.class, awaitStarted(UserLoginBindPhoneActivity.class)), "13800000002");
        awaitStarted(MainActivity.class);
        String firstUser = SharePreferenceUtils.queryStringByKey(mApp, "userIdKey");
        assertEquals("mi-1", mServer.getUser(firstUser).get("xiaomiOpenId").getAsString());

        // another Xiaomi account gives the same phone: that account or a rebind
        i_2.sSignedInUserId = "mi-2";
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_xiaomi).performClick();
        bindPhone(open(UserLoginBindPhoneActivity.class, awaitStarted(UserLoginBindPhoneActivity.class)), "13800000002");
        UserLoginUnBindPhoneActivity unbind = open(UserLoginUnBindPhoneActivity.class, awaitStarted(UserLoginUnBindPhoneActivity.class));
        assertEquals("", ((TextView) unbind.findViewById(R.id.tv_login_has_bind_account_name)).getText().toString());
        unbind.findViewById(R.id.btn_login_use_has_account).performClick();
        awaitStarted(UserLoginActivity.class);
        // Rebinding goes on to MainActivity and moves firstUser's xiaomiOpenId to mi-2.
        unbind.findViewById(R.id.btn_login_rebind_account).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("mi-2", mServer.getUser(firstUser).get("xiaomiOpenId").getAsString());
        // The field is static, so it is reset for the tests that run after this one.
        i_2.sSignedInUserId = null;
    }
}

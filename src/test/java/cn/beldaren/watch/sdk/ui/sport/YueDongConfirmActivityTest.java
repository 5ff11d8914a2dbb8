/*
 * Seeds shared preferences with a login type, an access token and two head-photo URLs, then starts
 * the YueDong confirm screen and checks the page URL and the JavaScript bridge it registers. The
 * bridge's getUserInfo returns JSON whose token is the stored token and whose photoUrl follows the
 * login type. Because the type is read again on each call, changing it between calls changes the
 * answer. A toast with the chosen photo URL appears only after the main looper runs.
 */
package cn.beldaren.watch.sdk.ui.sport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The YueDong page loads from this machine and gives its JS the stored token and the photo of the login used. */
@RunWith(RobolectricTestRunner.class)
public class YueDongConfirmActivityTest {

    @Test
    public void pageGivesItsScriptTheStoredTokenAndPhoto() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Login type XiaoMi selects the userHeadPicXiaoMi entry, and both photos are stored so the
        // choice is visible.
        SharePreferenceUtils.saveStringByKey(app, AccountConstant.LOGIN_TYPE, AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI);
        SharePreferenceUtils.saveStringByKey(app, "userAccessTokenKeyHuaBao", "token-42");
        SharePreferenceUtils.saveStringByKey(app, "userHeadPicXiaoMi", "mi.png");
        SharePreferenceUtils.saveStringByKey(app, "userHeadPicWeiXin", "wx.png");

        Activity activity = Robolectric.buildActivity(YueDongConfirmActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view_yue_dong_confirm);
        // Robolectric fetches no pages, but the WebView shadow records the last URL loaded, so
        // host and path are checked without a server.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("127.0.0.1", loaded.getHost());
        assertEquals("/oauth2/authorize", loaded.getPath());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The object registered under "yueDongConfirm" is the one page scripts reach as
        // window.yueDongConfirm.
        ServerCallUserInfoByJs js = (ServerCallUserInfoByJs) shadowOf(web).getJavascriptInterface("yueDongConfirm");
        JsonObject info = JsonParser.parseString(js.getUserInfo()).getAsJsonObject();
        assertEquals("token-42", info.get("token").getAsString());
        assertEquals("mi.png", info.get("photoUrl").getAsString());

        // The login type changes after the screen was built and still changes the next answer.
        SharePreferenceUtils.saveStringByKey(app, AccountConstant.LOGIN_TYPE, AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        String weixin = js.getUserInfo();
        assertEquals("wx.png", JsonParser.parseString(weixin).getAsJsonObject().get("photoUrl").getAsString());
        // The toast goes through the main looper, so the looper is idled before the toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wx.png", ShadowToast.getTextOfLatestToast());
    }
}

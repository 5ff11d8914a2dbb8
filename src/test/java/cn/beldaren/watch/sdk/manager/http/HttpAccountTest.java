/*
 * Checks the account calls of HttpManager and NetworkUtil against the local server: SMS codes,
 * registration and binding, rebinding, WeiXin and Xiaomi code sign-in with token refresh, and user
 * info, avatar and phone updates. Results come back as HttpHandler messages picked up with
 * awaitMessage, as saved preferences read with sp, or as the server's stored user record. Several
 * tests first create an account with register and then blank userIdKey, so a later call must
 * restore it to prove it signed in.
 */
package cn.beldaren.watch.sdk.manager.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.entitiy.AuthorizationWeiXinEntity;
import cn.beldaren.watch.sdk.entitiy.AuthorizationXiaoMiEntity;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.entitiy.UserReBindEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterBindResultEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterEntity;
import cn.beldaren.watch.sdk.manager.xiaomiaccount.XiaoMiAcountManager;
import cn.beldaren.watch.sdk.utils.NetworkUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class HttpAccountTest extends HttpTestBase {

    /**
     * A set-up Activity for the NetworkUtil calls that need one; each call builds a new one.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registerStartsASessionAndAPhoneBoundElsewhereGetsTheAlreadyBoundAnswer() throws Exception {
        String userId = register("13800000001", "wx-open-1", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        assertEquals("13800000001", server.getUser(userId).get("mobileNumber").getAsString());

        HttpManager.getInstance().getVerificationByPhoneNum("13800000001");
        awaitMessage(116);
        // Registering again with the same phone under a second source gets the already-bound
        // answer, code 120, which carries the first account.
        HttpManager.getInstance().userRegister(new UserRegisterEntity("mi-open-2", server.getSmsCode("13800000001"),
                "13800000001", AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI));
        UserRegisterBindResultEntity bound = (UserRegisterBindResultEntity) awaitMessage(120).obj;
        assertEquals(userId, bound.getData().getUserId());
        // The existing account now also holds the new Xiaomi open id.
        assertEquals("mi-open-2", bound.getData().getXiaomiOpenId());
    }

    @Test
    public void smsCodeIsSentAndABadNumberGetsTheServersMessage() throws Exception {
        HttpManager.getInstance().getVerificationByPhoneNum("13800000002");
        assertEquals("验证码已发送", awaitMessage(116).obj);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The server keeps the code it sent; it is six characters long.
        assertEquals(6, server.getSmsCode("13800000002").length());

        HttpManager.getInstance().getVerificationByPhoneNum("12");
        // A malformed number comes back on the same code, 116, with the server's error text
        // instead of the sent notice.
        assertEquals("手机号码格式错误", awaitMessage(116).obj);
    }

    @Test
    public void rebindMovesTheSignInToThePhonesAccount() throws Exception {
        String userId = register("13800000003", "wx-open-3", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        // Blanking the stored user id lets the next assertion show that the rebind wrote it back.
        SharePreferenceUtils.saveStringByKey(app, "userIdKey", "");
        HttpManager.getInstance().reBindAccount(new UserReBindEntity("mi-open-3", "13800000003", AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI));
        awaitMessage(121);
        assertEquals(userId, sp("userIdKey"));
        assertEquals("mi-open-3", server.getUser(userId).get("xiaomiOpenId").getAsString());

        // the server down: the failure, not the success, reaches the handler
        server.stop();
        HttpManager.getInstance().reBindAccount(new UserReBindEntity("mi-open-3", "13800000003", AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI));
        // Waiting on both codes means a wrongly sent success would be caught here instead of the
        // wait timing out.
        assertEquals(122, awaitMessage(121, 122).what);
        assertEquals("登录失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiXinCodeAsksANewAccountToRegisterAndLogsInAKnownOne() throws Exception {
        server.addSignInCode("weixin", "c1", "wx-new", "Nick");
        HttpManager.getInstance().getWeiXinAccessTokenUserInfo("c1");
        // Codes 158 and 159 are both awaited; 159, carrying the WeiXin constant in arg1, asks an
        // unknown open id to register first.
        Message register = awaitMessage(158, 159);
        assertEquals(159, register.what);
        assertEquals(AccountConstant.WEI_XIN, register.arg1);
        assertEquals("wx-new", ((AuthorizationWeiXinEntity) register.obj).getData().getOpenid());
        // The open id and nickname are saved even though no account exists yet.
        assertEquals("wx-new", sp("openIdKey"));
        assertEquals("Nick", sp("userName"));

        String userId = register("13800000004", "wx-new", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        SharePreferenceUtils.saveStringByKey(app, "userIdKey", "");
        server.addSignInCode("weixin", "c2", "wx-new", "Nick");
        HttpManager.getInstance().getWeiXinAccessTokenUserInfo("c2");
        // Once an account holds this open id, a new code signs it in with 158 and restores the
        // blanked user id.
        assertEquals(158, awaitMessage(158, 159).what);
        assertEquals(userId, sp("userIdKey"));
    }

    @Test
    public void xiaoMiCodeIsExchangedAndItsTokenRefreshed() throws Exception {
        AccountConstant.XIAO_MI_LOGIN_CALLED_TYPE = AccountConstant.XIAO_MI_LOGIN_CALLED_BY_LOGIN;
        server.addSignInCode("xiaomi", "m1", "mi-1", "MiNick");
        HttpManager.getInstance().getXiaoMiAccessTokenUserInfo("baosAndroid", "m1", "");
        Message register = awaitMessage(113, 114);
        assertEquals(114, register.what);
        assertEquals(AccountConstant.XIAO_MI, register.arg1);
        assertEquals("mi-1", ((AuthorizationXiaoMiEntity) register.obj).getData().getOpenId());
        String firstRefresh = sp("userRefreshTokenKeyXiaoMi");
        // The code exchange saved a refresh token, which the refresh below must replace.
        assertTrue(!firstRefresh.isEmpty());

        List<String> results = new ArrayList<>();
        XiaoMiAcountManager.RefreshResult result = new XiaoMiAcountManager.RefreshResult() {
            @Override
            public void refreshSuccess() {
                results.add("ok");
            }

            @Override
            public void refreshError() {
                results.add("error");
            }
        };
        HttpManager.getInstance().refreshXiaoMiAccessToken(result);
        // The refresh reports through the RefreshResult, not HttpHandler, so the wait counts
        // collected results.
        await(() -> results.size() == 1);
        assertEquals("ok", results.get(0));
        assertNotEquals(firstRefresh, sp("userRefreshTokenKeyXiaoMi"));

        // The old refresh token is spent
        SharePreferenceUtils.saveStringByKey(app, "userRefreshTokenKeyXiaoMi", firstRefresh);
        HttpManager.getInstance().refreshXiaoMiAccessToken(result);
        await(() -> results.size() == 2);
        assertEquals("error", results.get(1));
    }

    @Test
    public void userInfoIsFetchedAndSaved() throws Exception {
        String userId = register("13800000005", "wx-open-5", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        Activity act = activity();
        NetworkUtil.requestUserInfo(act);
        // The info arrives asynchronously and is stored for StreamUtil to read, so the wait polls
        // it until the new account's id shows.
        await(() -> userId.equals(StreamUtil.fetchUserInfo(act).getUserId()));
        assertEquals("13800000005", StreamUtil.fetchUserInfo(act).getMobileNumber());
        assertEquals("wx-open-5", StreamUtil.fetchUserInfo(act).getWeixinOpenId());
    }

    @Test
    public void avatarIsUploadedIntoTheUserInfoAndFetchedBack() throws Exception {
        String userId = register("13800000006", "wx-open-6", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        // Each byte is i*7 cut to eight bits, a pattern repeating every 256 entries, so a
        // reordered or truncated upload would not match.
        byte[] png = new byte[5000];
        for (int i = 0; i < png.length; i++) {
            png[i] = (byte) (i * 7);
        }
        File file = new File(app.getFilesDir(), "avatar.png");
        Files.write(file.toPath(), png);
        UserInfoEntity info = new UserInfoEntity();
        info.setNiceName("Alice");
        NetworkUtil.updateUserAvatar(activity(), file.getPath(), info);
        await(() -> server.getUser(userId).has("picture"));
        assertEquals("Alice", server.getUser(userId).get("niceName").getAsString());
        // The upload writes the server's file id into the passed info, the same id stored as the
        // user's picture.
        assertEquals(info.getPicture(), server.getUser(userId).get("picture").getAsString());

        okhttp3.Response response = OkHttpUtils.getInstance().getData(Url.URL_GET_XIAO_MI_FILE_DOWNLOAD + info.getPicture());
        // Downloading that id returns all 5000 bytes unchanged.
        assertEquals(png.length, response.body().contentLength());
        assertArrayEquals(png, response.body().bytes());
    }

    @Test
    public void userInfoUpdateFinishesTheScreenWhenAsked() throws Exception {
        String userId = register("13800000007", "wx-open-7", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        UserInfoEntity info = new UserInfoEntity();
        info.setHeight("172");
        Activity act = activity();
        NetworkUtil.updateUserInfo(act, info, true);
        // Passing true asks the update to finish the activity on success, which is what the wait
        // watches.
        await(act::isFinishing);
        assertEquals("172", server.getUser(userId).get("height").getAsString());
    }

    @Test
    public void phoneIsReplacedWithTheCodeSentToTheNewNumber() throws Exception {
        String userId = register("13800000008", "wx-open-8", AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        HttpManager.getInstance().getVerificationByPhoneNum("13900000008");
        // The code is requested for the new number, and the change is then sent with that code.
        awaitMessage(116);
        UserInfoEntity info = new UserInfoEntity();
        Activity act = activity();
        NetworkUtil.updateUserPhone(act, "13800000008", "13900000008", server.getSmsCode("13900000008"), info);
        await(act::isFinishing);
        assertEquals("13900000008", server.getUser(userId).get("mobileNumber").getAsString());
        // The passed info object is updated with the new number too.
        assertEquals("13900000008", info.getMobileNumber());
    }
}

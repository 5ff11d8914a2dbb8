/*
 * Returns a Future of a Bundle holding "accessToken" and "userId" for d_2 callers. If i_2.d yields
 * a non-empty value under "accessToken", that value and the "userId" value are wrapped at once,
 * with no login. Otherwise an openauth login is started on the Activity context, and a pool thread
 * then fetches "/user/profile" with the new token. On result "ok", it hands both values to i_2.j
 * under the same keys before returning them. invalidateAccessToken clears only the token key, so
 * the next call goes through the login again.
 */
package cn.beldaren.watch.sdk.manager.nfc.toWatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.beldaren.watch.sdk.utils.LogUtil;

import com.xiaomi.account.openauth.g_2;
import com.xiaomi.account.openauth.h_2;

import d.i.a.b.d_2;
import d.i.a.j.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class MiOAuthImpl implements d_2 {
    /**
     * The pool is static, so every instance shares its threads; a cached pool grows a thread per
     * concurrent call and reuses idle ones.
     */
    static ExecutorService sExecutor = Executors.newCachedThreadPool();
    private Context mContext;

    public MiOAuthImpl(Context context) {
        mContext = context;
    }

    @Override
    public Future<Bundle> getAccessToken(final String clientId) {
        String token = i_2.d(mContext, "accessToken", null);
        LogUtil.i("nfc MiOAuthImpl getAccessToken by OAuth:" + (token == null ? null : "***"));
        if (!TextUtils.isEmpty(token)) {
            return sExecutor.submit(new Callable<Bundle>() {
                @Override
                public Bundle call() throws Exception {
                    Bundle bundle = new Bundle();
                    LogUtil.d("nfc token:" + (token == null ? null : "***"));
                    LogUtil.d("nfc USER_ID:" + i_2.d(mContext, "userId", null));
                    bundle.putString("accessToken", token);
                    // userId is read again inside the callable, so the bundle may carry a null
                    // userId even though the token was present.
                    bundle.putString("userId", i_2.d(mContext, "userId", null));

                    return bundle;
                }
            });
        }

        // The Activity cast and Long.valueOf run on the caller's thread before any future exists,
        // so a non-Activity context or a non-numeric clientId throws here rather than through the
        // Future.
        final g_2 tokenFuture = new com.xiaomi.account.openauth.i_2()
                .d(Long.valueOf(clientId))
                .h("https://id.mi.com/")
                .i(new int[]{1, 16001})
                .m((Activity) mContext);

        return sExecutor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                LogUtil.v("nfc MiOAuthImpl getAccessToken in call()");
                h_2 ret = (h_2) tokenFuture.b();
                LogUtil.v("nfc MiOAuthImpl getAccessToken:" + (ret == null ? null : ret.toString()));
                // A missing result or an empty token ends with a Future whose value is null, not
                // with an exception, so callers must check the Bundle.
                if (ret == null)
                    return null;
                String TOKEN = ret.d();
                if (TextUtils.isEmpty(TOKEN))
                    return null;
                LogUtil.v("nfc getAccessToken TOKEN:" + "***" + " clientId:" + clientId);
                String getResult = (String) new com.xiaomi.account.openauth.i_2()
                        .b(mContext, Long.parseLong(clientId), "/user/profile", TOKEN, ret.k(), ret.j())
                        .b();//userid
                LogUtil.v("nfc getAccessToken getResult:" + getResult);
                if (!TextUtils.isEmpty(getResult)) {
                    JSONObject object = new JSONObject(getResult);
                    // getString throws JSONException if "result" is absent; thrown inside call(),
                    // it reaches the caller wrapped in an ExecutionException from Future.get.
                    String result = object.getString("result");

                    if ("ok".equals(result)) {
                        // optString gives an empty string when "data" has no userId, so an "ok"
                        // reply can still store and return an empty user id.
                        String userId = object.getJSONObject("data").optString("userId");
                        LogUtil.w("nfc getAccessToken userId:" + userId);

                        Bundle bundle = new Bundle();
                        bundle.putString("accessToken", TOKEN);
                        bundle.putString("userId", userId);

                        // The values are passed on only after a successful profile check, so a
                        // failed login leaves the previous userId key untouched.
                        i_2.j(mContext, "accessToken", TOKEN);
                        i_2.j(mContext, "userId", userId);

                        return bundle;
                    }
                }

                return null;
            }
        });
    }

    @Override
    public void invalidateAccessToken(String s, String s1) {
        // Both parameters are ignored; "userId" is kept and is overwritten on the next successful
        // login.
        i_2.l(mContext, "accessToken");
    }
}

/*
 * Runs Xiaomi account authorization and the follow-up profile lookup.
 * startAccountLoginAuthorization records the caller type, builds the scope data and state, and
 * hands the resulting future to waitAndShowFutureResult. That method waits on a background
 * executor and reports the outcome to the caller through XiaoMiCodeRequestResult.
 * waitAndShowFutureResultAboutUserId waits in the same way on a profile future, stores the userId
 * and may notify the NFC handler. Shared state lives in static and instance fields set during
 * authorization, so startAccountLoginAuthorization must run before either wait completes.
 */
package cn.beldaren.watch.sdk.manager.xiaomiaccount;

import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.xiaomi.account.openauth.e_2;
import com.xiaomi.account.openauth.g_2;
import com.xiaomi.account.openauth.h_2;
import com.xiaomi.account.openauth.i_2;

import d.i.a.j.f_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米账号授权登录
 */

public class XiaoMiAcountManager {

    private static XiaoMiAcountManager instance;
    /**
     * Both wait methods run on this cached pool through executeOnExecutor, so their tasks can
     * block in parallel instead of queueing on AsyncTask's serial executor.
     */
    private Executor mExecutor = Executors.newCachedThreadPool();
    /**
     * Null until the first h_2 result arrives; exposed through getResults.
     */
    private h_2 results;
    /**
     * Holds only the most recently started task, because each wait method overwrites it;
     * releaseXiaoMiAccountManager cancels only that task.
     */
    private AsyncTask waitResultTask;

    public static String mScopeData;
    /**
     * Read when the scope data is built, so it must be set before startAccountLoginAuthorization.
     */
    public static String deviceId = "";
    /**
     * Put into the error map when the future returns no result.
     */
    static String state;

    /**
     * Assigned only in startAccountLoginAuthorization; the profile task saves the userId through
     * it.
     */
    private Context mContext;

    public static XiaoMiAcountManager getInstance() {
        synchronized (XiaoMiAcountManager.class) {
            if (instance == null) {
                instance = new XiaoMiAcountManager();
            }
        }
        return instance;
    }

    /**
     * Wraps the id as JSON, for example "abc" becomes {"d":"abc"}. It then Base64-encodes the
     * platform-default bytes using '-' and '_', with no line breaks and no '=' padding.
     */
    private String getScopeData(String deviceId) {
        String scopeData = String.format("{\"d\":\"%s\"}",
                deviceId);
        return Base64.encodeToString(scopeData.getBytes(), Base64.URL_SAFE
                | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * 刷新用户身份标识token
     */
    public void refreshToken(final RefreshResult refreshResult) {
        // Delegates fully to HttpManager, which receives the callback.
        HttpManager.getInstance().refreshXiaoMiAccessToken(refreshResult);
    }

    @SuppressLint("StaticFieldLeak")
    private <V> void waitAndShowFutureResult(g_2<V> future, final XiaoMiCodeRequestResult xiaoMiCodeRequestResult) {
        waitResultTask = new AsyncTask<Void, Void, V>() {
            Exception e;

            @Override
            protected V doInBackground(Void... params) {
                LogUtil.d("waiting for Future result getting...");

                V result = null;
                try {
                    // Blocks on a pool thread until the future completes; the three caught
                    // exception types are stored in the task's own field e for onPostExecute.
                    result = future.b();
                } catch (IOException e) {
                    this.e = e;
                } catch (OperationCanceledException e) {
                    this.e = e;
                } catch (e_2 e) {
                    this.e = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(V result) {
                // Runs on the main thread. An h_2 result or a null result reaches the callback; any
                // other type is only logged and the callback gets no call.
                if (result != null) {
                    if (result instanceof h_2) {
                        results = (h_2) result;
                        LogUtil.d("小米账号code获取:" + results.toString());
                        if (xiaoMiCodeRequestResult != null) {
                            if (results.n()) {
                                LogUtil.d("errorCode:" + results.f() + " errorMessage:" + results.g());
                                Map<String, String> map = new HashMap<>();
                                map.put("error", results.g());
                                map.put("code", "");
                                map.put("state", results.l());
                                map.put("scopeData", mScopeData);
                                xiaoMiCodeRequestResult.requestError(map);
                            } else {
                                LogUtil.d("code:" + results.e() + " state:" + results.l() + " scopeDate:" + mScopeData);
                                Map<String, String> map = new HashMap<>();
                                map.put("error", "");
                                map.put("code", results.e());
                                map.put("state", results.l());
                                map.put("scopeData", mScopeData);
                                xiaoMiCodeRequestResult.requestSuccess(map);
                            }
                        }
                    } else {
                        LogUtil.d("results:" + result.toString());
                    }
                } else {
                    // A null result without an exception means the future finished empty; both
                    // cases are reported as errors with an empty code.
                    String errStr = e != null ? "exception:" + e.toString() : "done and ... get no result :(";
                    LogUtil.e(errStr);
                    if (xiaoMiCodeRequestResult != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("error", errStr);
                        map.put("code", "");
                        map.put("state", state);
                        map.put("scopeData", mScopeData);
                        xiaoMiCodeRequestResult.requestError(map);
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                LogUtil.d("waiting for Future result...");
            }
        }.executeOnExecutor(mExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public <V> void waitAndShowFutureResultAboutUserId(g_2<V> future) {
        // Same wait pattern as the authorization task, but there is no callback: on success only
        // the preference and the NFC message are side effects.
        waitResultTask = new AsyncTask<Void, Void, V>() {
            Exception e;

            @Override
            protected V doInBackground(Void... params) {
                LogUtil.d("waiting for profileFuture result getting...");

                V result = null;
                try {
                    result = future.b();
                } catch (IOException e) {
                    this.e = e;
                } catch (OperationCanceledException e) {
                    this.e = e;
                } catch (e_2 e) {
                    this.e = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(V result) {
                if (result != null) {
                    if (result instanceof String) {
                        String results = ((String) result);
                        LogUtil.d("String profileFuture results:" + results);
                        if (!results.isEmpty()) {
                            try {
                                JSONObject json = new JSONObject(results);
                                // getString throws if "result" is missing, which lands in the
                                // catch below; any value other than "ok" is silently ignored.
                                if ("ok".equals(json.getString("result"))) {
                                    JSONObject jsonData = json.getJSONObject("data");
                                    // optString gives an empty string when the key is absent, so
                                    // an empty userId can be stored.
                                    String userId = jsonData.optString("userId");
                                    String miliaoNick = jsonData.optString("miliaoNick");
                                    f_2.a("getAccessToken userId for nfc:"+userId);

                                    LogUtil.d("String profileFuture results userId:" + userId + " userName:" + miliaoNick);
                                    //存储小米userId
                                    SharePreferenceUtils.saveStringByKey(mContext, "userIdKeyXiaoMi", userId);
                                    //若是nfc调用,发送登录成功的消息
                                    int calledType = AccountConstant.XIAO_MI_LOGIN_CALLED_TYPE;
                                    if (calledType == AccountConstant.XIAO_MI_LOGIN_CALLED_BY_NFC) {
                                        MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_INIT_NFC).sendToTarget();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LogUtil.d("profileFuture results:" + result.toString());
                    }
                } else {
                    String errStr = e != null ? "profileFuture exception:" + e.toString() : "profileFuture done and ... get no result :(";
                    LogUtil.d(errStr);
                }

            }

            @Override
            protected void onPreExecute() {
                LogUtil.d("waiting for profileFuture result...");
            }
        }.executeOnExecutor(mExecutor);
    }

    /**
     * 判断是否登录了(若登录,有响应的access token)
     *
     * @return
     */
    public boolean checkIsLogin(Context context) {
        // Logged in means only that a non-empty access token is stored; the token is not checked
        // for expiry here.
        String xiaoMiAccessToken = SharePreferenceUtils.queryStringByKey(context, "userAccessTokenKeyXiaoMi");
        if (xiaoMiAccessToken.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public h_2 getResults() {
        return results;
    }

    public interface XiaoMiCodeRequestResult {
        void requestSuccess(Map<String, String> map);

        void requestError(Map<String, String> map);
    }

    public interface RefreshResult {
        void refreshSuccess();

        void refreshError();
    }

    /**
     * 释放资源
     */
    public void releaseXiaoMiAccountManager() {
        // cancel(false) does not interrupt a future that is blocking, but a cancelled AsyncTask
        // skips onPostExecute, so no callback fires.
        if (waitResultTask != null) {
            if (!waitResultTask.isCancelled()) {
                waitResultTask.cancel(false);
            }
        }
    }

    /**
     * 获取小米账号code
     */
    public void startAccountLoginAuthorization(Activity activity, int xiaoMiLoginCalledType, XiaoMiCodeRequestResult xiaoMiCodeRequestResult) {
        // The application context is kept rather than the activity, so the static singleton does
        // not hold the activity.
        mContext = activity.getApplicationContext();
        // Stored globally so the later profile task can decide whether to send the NFC message.
        AccountConstant.XIAO_MI_LOGIN_CALLED_TYPE = xiaoMiLoginCalledType;

        // Computed from whatever deviceId holds at this moment.
        mScopeData = getScopeData(deviceId);
        state = "baosAndroid";
        LogUtil.d("deviceId:" + deviceId + "ScopeData:" + mScopeData);

        // Long.parseLong throws NumberFormatException if the configured app id is not numeric; the
        // chain receives the app id, the redirect URL constant, state and the activity.
        g_2<h_2> future = new i_2().d(Long.parseLong(AccountConstant.APP_ID_XIAO_MI_ACCOUNT)).l(true).
                g(0).e(mContext, true).j(false).h(AccountConstant.APP_REDIRECT_URL_XIAO_MI).
                k(state).n(activity);
        LogUtil.d("state:"+state);
        // Returns immediately; the outcome arrives later on the main thread through the callback.
        waitAndShowFutureResult(future, xiaoMiCodeRequestResult);
    }
}

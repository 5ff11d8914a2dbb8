/*
 * A d_2 implementation that never starts a login. getAccessToken reads a token and user id from
 * SharePreferenceUtils under Xiaomi-specific keys on a pool thread. It returns them in a bundle
 * whether or not they exist. invalidateAccessToken only posts a toast message to MainHandler, with
 * text chosen by whether the context is an Activity. Nothing stored is cleared, so a later
 * getAccessToken returns the same values.
 */
package cn.beldaren.watch.sdk.manager.nfc.toWatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import d.i.a.b.d_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NfcIMiOAuth implements d_2 {

    static ExecutorService sExecutor = Executors.newCachedThreadPool();
    private Context mContext;

    public NfcIMiOAuth(Context context) {
        mContext = context;
    }

    @Override
    public Future<Bundle> getAccessToken(String clientIdOrServiceId) {
        LogUtil.d("nfc 获取到token方法 clientIdOrServiceId:" + clientIdOrServiceId);

        return sExecutor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // The bundle is always returned non-null; absent preference entries pass through
                // as whatever queryStringByKey returns for a missing key.
                Bundle bundle = new Bundle();

                String token = SharePreferenceUtils.queryStringByKey(mContext, "userAccessTokenKeyXiaoMi");
                String USER_ID = SharePreferenceUtils.queryStringByKey(mContext, "userIdKeyXiaoMi");
                LogUtil.d("nfc token:" + (token == null ? null : "***"));
                LogUtil.d("nfc USER_ID:" + USER_ID);

                bundle.putString("accessToken", token);
                bundle.putString("userId", USER_ID);

                return bundle;
            }
        });

    }

    @Override
    public void invalidateAccessToken(String s, String clientId) {
        LogUtil.d("nfc 无效token");
        // Both branches only send a Handler message whose what is
        // Constant.MESSAGE_ID_TOAST_CONTENT and whose obj is the text; the Activity check changes
        // just the wording shown.
        if (mContext instanceof Activity) {
            LogUtil.d("nfc 重新登陆token");
            MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, "token已无效，请重新小米账号,登陆后重新复制卡").sendToTarget();

        } else {
            MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, "当前上下文为非activity，逻辑需要调整").sendToTarget();
            LogUtil.d("当前上下文为非activity，逻辑需要调整");
        }

    }
}

/*
 * Exposes loginSuccess to JavaScript in a WebView: a call forwards the result through MainHandler,
 * opens MainActivity and finishes the current screen, in that order.
 */
package cn.beldaren.watch.sdk.entitiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class UserLoginInterfaceByJs {
    private Context mContext;

    /**
     * The context must be an Activity, since loginSuccess casts it to one in order to finish it;
     * any other context makes that cast throw ClassCastException.
     */
    public UserLoginInterfaceByJs(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void loginSuccess(String result) {
        // only the length is logged, the login data itself may carry credentials
        LogUtil.d("登录传参数:"+ (result == null ? 0 : result.length()));
        MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, result).sendToTarget();
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }
}

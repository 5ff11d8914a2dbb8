/*
 * Turns the outcome messages of the HTTP layer into effects on the main thread: it saves the
 * access token, shows toasts for verification and login results, and moves the user to the next
 * login screen. One shared instance is bound to the main looper, so messages sent from network
 * threads are handled in order on the UI thread. A context or an activity must be set before
 * sending; without either, each message is logged and dropped. The stored activity is also the
 * screen that openLoginStep closes after a login step.
 */
package cn.beldaren.watch.sdk.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.ui.UserLoginBindPhoneActivity;
import cn.beldaren.watch.sdk.ui.UserLoginUnBindPhoneActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

/**
 * Main-looper handler of the HTTP layer: HttpManager and OkHttpUtils post their results here, and
 * OkHttpUtils.CommonMyNetCall runs its main-thread callbacks through post().
 */
public class HttpHandler extends Handler {
    /**
     * Lazily created single instance; getInstance checks it once without the lock and again inside
     * it, so only the first calls pay for synchronization.
     */
    private static HttpHandler instance;
    private Context mContext;
    private Activity mActivity;

    private HttpHandler() {
        super(Looper.getMainLooper());
    }

    public static HttpHandler getInstance() {
        if (instance == null) {
            synchronized (HttpHandler.class) {
                if (instance == null) {
                    instance = new HttpHandler();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.d("HttpHandler what:" + msg.what);
        // The context from setContext wins over the activity; either one serves for toasts and for
        // starting the next screen.
        Context context = mContext != null ? mContext : mActivity;
        if (context == null) {
            LogUtil.e("HttpHandler: no context for message " + msg.what);
            return;
        }
        switch (msg.what) {
            case Constant.MESSAGE_ID_HUABAO_SAVE_TOKEN:
                // The server's access_token cookie; getDataAsyn sends it back as header accessToken
                SharePreferenceUtils.saveStringByKey(context, "userAccessTokenKeyHuaBao", (String) msg.obj);
                break;
            case Constant.MESSAGE_ID_GET_PHONE_VERIFICATION_SUCCESS:
                Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_GET_PHONE_VERIFICATION_FAIL:
                Toast.makeText(context, R.string.http_verification_fail, Toast.LENGTH_SHORT).show();
                break;
            // Every failed token request, failed registration and failed rebind shows the same
            // generic login-failure text; the message payload is not read.
            case Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_FAIL:
            case Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_FAIL:
            case Constant.MESSAGE_ID_USER_REGISTER_FAIL:
            case Constant.MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_FAIL:
                Toast.makeText(context, R.string.http_login_fail, Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_GET_WEATHER_FAIL:
                LogUtil.d("HttpHandler: weather request failed");
                break;
            // These seven outcomes share openLoginStep, which picks the target screen again from
            // msg.what.
            case Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_LOGIN:
            case Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_LOGIN:
            case Constant.MESSAGE_ID_USER_REGISTER_SUCCESS:
            case Constant.MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_SUCCESS:
            case Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_REGISTER:
            case Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_REGISTER:
            case Constant.MESSAGE_ID_USER_REGISTER_HAS_BIND_ANOTHER_ACCOUNT:
                openLoginStep(context, msg);
                break;
            default:
                break;
        }
    }

    // ---- login steps ----

    /**
     * Signed in, registered or rebound: the main screen; a new account: the bind-phone screen
     * (arg1 = AccountConstant.XIAO_MI or WEI_XIN, obj = the authorization entity); a phone bound
     * to another account: the screen offering that account or a rebind. The login screen that
     * asked is finished.
     */
    private void openLoginStep(Context context, Message msg) {
        Intent intent;
        switch (msg.what) {
            case Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_REGISTER:
            case Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_REGISTER:
                intent = new Intent(context, UserLoginBindPhoneActivity.class);
                // arg1 tells the bind screen which kind of account started the login, and obj must
                // be Serializable or the cast throws before the screen opens.
                intent.putExtra(AccountConstant.LOGIN_TYPE, msg.arg1);
                intent.putExtra("userLoginTokenObjectKey", (Serializable) msg.obj);
                break;
            case Constant.MESSAGE_ID_USER_REGISTER_HAS_BIND_ANOTHER_ACCOUNT:
                intent = new Intent(context, UserLoginUnBindPhoneActivity.class);
                intent.putExtra("userReUnBindKey", (Serializable) msg.obj);
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // the case when the context came from setContext.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Closes the login screen that sent the request, but never the main screen, which is
        // itself the usual target; a null activity means nothing is closed.
        if (mActivity != null && !(mActivity instanceof MainActivity)) {
            mActivity.finish();
        }
    }
}

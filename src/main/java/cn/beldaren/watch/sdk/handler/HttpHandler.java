package cn.beldaren.watch.sdk.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

/**
 * Main-looper handler of the HTTP layer: HttpManager and OkHttpUtils post their results here, and
 * OkHttpUtils.CommonMyNetCall runs its main-thread callbacks through post().
 */
public class HttpHandler extends Handler {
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
            case Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_FAIL:
            case Constant.MESSAGE_ID_USER_REGISTER_FAIL:
                Toast.makeText(context, R.string.http_login_fail, Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_GET_WEATHER_FAIL:
                LogUtil.d("HttpHandler: weather request failed");
                break;
            default:
                break;
        }
    }
}

/*
 * Wraps the WeChat open SDK for login. regToWx creates and registers the api object, and it must
 * run before callWeiXinToRegister or unregisterApp, because api is assigned only there.
 * callWeiXinToRegister sends an authorization request; the reply is not handled in this class.
 */
package cn.beldaren.watch.sdk.manager.weixin;

import android.content.Context;
import android.widget.Toast;

import cn.beldaren.watch.sdk.constant.AccountConstant;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录,api
 */

public class WeiXinManager {

    private static WeiXinManager instance;
    private IWXAPI api;

    public static WeiXinManager getInstance() {
        synchronized (WeiXinManager.class) {
            if (instance == null) {
                instance = new WeiXinManager();
            }
        }
        return instance;
    }

    /**
     * 调用微信登录
     */
    public void callWeiXinToRegister(Context context) {
        // If the WeChat client is missing, a short toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {//是否已安装微信客户端
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The fixed state string is sent with the request.
        req.state = "baos";
        api.sendReq(req);
    }

    // 注册到微信
    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, AccountConstant.APP_ID_WEI_XIN, true);
        api.registerApp(AccountConstant.APP_ID_WEI_XIN);
    }

    public void unregisterApp() {
        api.unregisterApp();
    }
}

/*
 * Activity that receives WeChat SDK callbacks: onCreate builds an IWXAPI for the app id and hands
 * it the launching intent, which dispatches the result back to onReq or onResp here. onResp acts
 * only on successful authorization, passing the returned code to HttpManager to fetch the access
 * token and user info; denial, cancel and payment results are only logged. The activity finishes
 * after each response, and onDestroy unregisters the app through WeiXinManager.
 */
package cn.beldaren.watch.sdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.weixin.WeiXinManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, AccountConstant.APP_ID_WEI_XIN, false);

        //处理微信回调的Intent
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeiXinManager.getInstance().unregisterApp();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信授权回调 (type 1)
        if (resp.getType() == 1) {
            LogUtil.d("-----1 onAuthFinish,errCode=" + resp.errCode);
            // The cast relies on the type check above, so only authorization responses reach it.
            SendAuth.Resp _resp = (SendAuth.Resp) resp;
            // Codes other than these three fall through with only the log line above.
            switch (_resp.errCode) {
                case -4:
                    LogUtil.d("用户拒绝授权");
                    break;
                case -2:
                    LogUtil.d("用户取消");
                    break;
                case 0:
                    String code = _resp.code;
                    LogUtil.d("微信 login");
                    // This is the only branch that triggers a network call.
                    HttpManager.getInstance().getWeiXinAccessTokenUserInfo(code);
                    break;
            }
        } else if (resp.getType() == 5) {
            // 微信支付回调
            LogUtil.d("-----1 onPayFinish,errCode=" + resp.errCode);
        }
        // Runs for every response type so the activity does not remain after the callback is
        // handled.
        finish();
    }
}

/*
 * Answers a web page's script with the signed-in user's token and avatar URL as JSON. getUserInfo
 * reads the stored login type from shared preferences. The same token key is read in both
 * branches; only the avatar key depends on whether the login type equals the Xiao Mi register
 * source. The values are put into a UserInfoCallByYueDong and serialized with Gson. The avatar URL
 * is also shown in a toast.
 */
package cn.beldaren.watch.sdk.ui.sport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.entitiy.UserInfoCallByYueDong;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.google.gson.Gson;

/**
 * 描述：悦动圈获取用户信息
 */
public class ServerCallUserInfoByJs {
    private Context mContext;

    public ServerCallUserInfoByJs(Context context){
        this.mContext = context;
    }
    /**
     * The annotation makes this method callable from page JavaScript through the name the WebView
     * registers.
     */
    @JavascriptInterface
    public String getUserInfo(){
        String accessToken;
        String realPhotoUrl;
        String accessMethod=SharePreferenceUtils.queryStringByKey(mContext,AccountConstant.LOGIN_TYPE);
        if(accessMethod.equals(AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI)){
            accessToken=SharePreferenceUtils.queryStringByKey(mContext,"userAccessTokenKeyHuaBao");
            realPhotoUrl= SharePreferenceUtils.queryStringByKey(mContext,"userHeadPicXiaoMi");
        }else{
            accessToken=SharePreferenceUtils.queryStringByKey(mContext,"userAccessTokenKeyHuaBao");
            realPhotoUrl= SharePreferenceUtils.queryStringByKey(mContext,"userHeadPicWeiXin");
        }
        UserInfoCallByYueDong userInfo=new UserInfoCallByYueDong();
        userInfo.setPhotoUrl(realPhotoUrl);
        userInfo.setToken(accessToken);
        LogUtil.d(realPhotoUrl);
        Gson gson=new Gson();
        // Gson takes the JSON field names from UserInfoCallByYueDong's fields.
        String userInfoJson=gson.toJson(userInfo);
        // The page calls in on the WebView's own thread, which has no Looper: the toast goes to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext,realPhotoUrl,Toast.LENGTH_LONG).show());
        return userInfoJson;
    }
}

/*
 * Copies fields from WeiXin and XiaoMi authorization responses into SharedPreferences keys and
 * into the UserInfoEntity kept by StreamUtil. Each method logs and returns early when getData() is
 * null. Otherwise it writes tokens and ids under provider-specific keys and sets the login type.
 * The two full-login methods then read, change and save back the stored user info.
 */
package cn.beldaren.watch.sdk.utils;

import android.content.Context;

import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.entitiy.AuthorizationWeiXinEntity;
import cn.beldaren.watch.sdk.entitiy.AuthorizationXiaoMiEntity;
import cn.beldaren.watch.sdk.entitiy.RefreshTokenResponseEntity;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;

public class AccountInfoUtils {

    /**
     * Saves a WeiXin login. Tokens and openid go under WeiXin keys, and the nickname goes under
     * the shared userName key. The phone is stored only when getUserInfoVO() is present, and the
     * login type is then set to WeiXin.
     */
    public static void saveWeixinAccountInfo(Context context, AuthorizationWeiXinEntity weiXinToken) {
        if (weiXinToken.getData() == null) {
            LogUtil.d("saveWeixinAccountInfo：xiaoMiToken获取参数异常");
            return;
        }
        SharePreferenceUtils.saveStringByKey(context, "userAccessTokenKeyWeiXin", weiXinToken.getData().getAccess_token());
        SharePreferenceUtils.saveStringByKey(context, "userRefreshTokenKeyWeiXin", weiXinToken.getData().getRefresh_token());
        SharePreferenceUtils.saveStringByKey(context, "openIdKey", weiXinToken.getData().getOpenid());
        // An empty head image URL is skipped, so a picture stored earlier is not overwritten with
        // an empty value.
        if (!weiXinToken.getData().getHeadimgurl().isEmpty()){
            SharePreferenceUtils.saveStringByKey(context, "userHeadPicWeiXin", weiXinToken.getData().getHeadimgurl());
        }
        SharePreferenceUtils.saveStringByKey(context, "userName", weiXinToken.getData().getNickname());
        AuthorizationWeiXinEntity.DataBean.UserInfoVOBean userInfoVO = weiXinToken.getData().getUserInfoVO();
        if (userInfoVO != null){
            SharePreferenceUtils.saveStringByKey(context, "userMobilePhone", userInfoVO.getMobileNumber());
        }
        // LOGIN_TYPE records which provider's keys are current; the XiaoMi methods overwrite it
        // with their own value.
        SharePreferenceUtils.saveStringByKey(context, AccountConstant.LOGIN_TYPE, AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN);
        // Reads the stored entity, changes it and writes it back, so its other fields are kept.
        // Only the nickname changes, plus the mobile number when getUserInfoVO() is present.
        UserInfoEntity userInfoEntity = StreamUtil.fetchUserInfo(context);
        userInfoEntity.setNiceName(weiXinToken.getData().getNickname());
        if (userInfoVO != null){
            userInfoEntity.setMobileNumber(userInfoVO.getMobileNumber());
        }
        StreamUtil.saveUserInfo(context, userInfoEntity);
    }

    /**
     * Same flow as the WeiXin method but with XiaoMi keys. Unlike that method, it writes the head
     * picture even when the value is empty.
     */
    public static void saveXiaoMiAccountInfo(Context context, AuthorizationXiaoMiEntity xiaoMiToken) {
        if (xiaoMiToken.getData() == null) {
            LogUtil.d("saveXiaoMiAccountInfo：xiaoMiToken获取参数异常");
            return;
        }
        SharePreferenceUtils.saveStringByKey(context, "userAccessTokenKeyXiaoMi", xiaoMiToken.getData().getAccess_token());
        SharePreferenceUtils.saveStringByKey(context, "userRefreshTokenKeyXiaoMi", xiaoMiToken.getData().getRefresh_token());
        SharePreferenceUtils.saveStringByKey(context, "openIdKeyXiaoMi", xiaoMiToken.getData().getOpenId());
        SharePreferenceUtils.saveStringByKey(context, "userHeadPicXiaoMi", xiaoMiToken.getData().getMiliaoIcon());
        // userName is shared with the WeiXin path, so whichever login is saved last sets the
        // displayed name.
        SharePreferenceUtils.saveStringByKey(context, "userName", xiaoMiToken.getData().getMiliaoNick());
        if (xiaoMiToken.getData().getUserInfoVO() != null){
            SharePreferenceUtils.saveStringByKey(context, "userMobilePhone", xiaoMiToken.getData().getUserInfoVO().getMobileNumber());
        }
        SharePreferenceUtils.saveStringByKey(context, AccountConstant.LOGIN_TYPE, AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI);
        UserInfoEntity userInfoEntity = StreamUtil.fetchUserInfo(context);
        userInfoEntity.setNiceName(xiaoMiToken.getData().getMiliaoNick());
        if (xiaoMiToken.getData().getUserInfoVO() != null){
            userInfoEntity.setMobileNumber(xiaoMiToken.getData().getUserInfoVO().getMobileNumber());
        }
        StreamUtil.saveUserInfo(context, userInfoEntity);
    }

    /**
     * Overload for a refreshed token. It updates only the XiaoMi tokens, openId and login type,
     * and leaves the name, picture, phone and stored user info untouched.
     */
    public static void saveXiaoMiAccountInfo(Context context, RefreshTokenResponseEntity xiaoMiToken) {
        if (xiaoMiToken.getData() == null) {
            LogUtil.d("saveXiaoMiAccountInfo：xiaoMiToken获取参数异常");
            return;
        }
        SharePreferenceUtils.saveStringByKey(context, "userAccessTokenKeyXiaoMi", xiaoMiToken.getData().getAccess_token());
        SharePreferenceUtils.saveStringByKey(context, "userRefreshTokenKeyXiaoMi", xiaoMiToken.getData().getRefresh_token());
        SharePreferenceUtils.saveStringByKey(context, "openIdKeyXiaoMi", xiaoMiToken.getData().getOpenId());
        SharePreferenceUtils.saveStringByKey(context, AccountConstant.LOGIN_TYPE, AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI);
    }

}

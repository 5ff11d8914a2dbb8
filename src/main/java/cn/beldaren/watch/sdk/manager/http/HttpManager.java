/*
 * Wraps the app's server calls behind one shared instance: each public method builds a URL (query
 * text appended to a base from Url, or a Gson JSON body), hands it to OkHttpUtils asynchronously,
 * and reacts in the callback. Most callbacks parse the body with Gson into an entity and report
 * the outcome as a Message to HttpHandler, with the entity as obj where there is one. Methods that
 * take an HttpCallback route through CommonMyNetCall instead, which unwraps a code/data/msg
 * envelope and shows or hides a shared loading dialog. Login, register and rebind store the server
 * user id under "userIdKey", which postSportStepNumberToServer later reads. setContext must be
 * called first, since the preference reads and writes use that Context.
 */
package cn.beldaren.watch.sdk.manager.http;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.entitiy.AuthorizationWeiXinEntity;
import cn.beldaren.watch.sdk.entitiy.AuthorizationXiaoMiEntity;
import cn.beldaren.watch.sdk.entitiy.DeveloperLoginScan;
import cn.beldaren.watch.sdk.entitiy.GetServerKeyHashEntity;
import cn.beldaren.watch.sdk.entitiy.HuabaoLoginRequestEntity;
import cn.beldaren.watch.sdk.entitiy.HuabaoLoginResponseEntity;
import cn.beldaren.watch.sdk.entitiy.OtaListRequestEntity;
import cn.beldaren.watch.sdk.entitiy.RefreshTokenResponseEntity;
import cn.beldaren.watch.sdk.entitiy.ReturnVerificationEntity;
import cn.beldaren.watch.sdk.entitiy.SportStepDataPostEntity;
import cn.beldaren.watch.sdk.entitiy.SportStepGetAllFromServerEntity;
import cn.beldaren.watch.sdk.entitiy.SportStepLatestDateReturnEntity;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.entitiy.UserReBindEntity;
import cn.beldaren.watch.sdk.entitiy.UserReBindResultEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterBindResultEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterEntity;
import cn.beldaren.watch.sdk.entitiy.WeatherEntity;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.manager.xiaomiaccount.XiaoMiAcountManager;
import cn.beldaren.watch.sdk.utils.AccountInfoUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.NetworkUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.google.gson.Gson;
import com.xiaomi.account.openauth.g_2;
import com.xiaomi.account.openauth.i_2;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 封装的网络请求类
 * <p>
 * 请使用{@link #getInstance()}获取单例对象
 */
public class HttpManager {
    /**
     * Lazily created shared instance; getInstance builds it on first use.
     */
    private static HttpManager instance = null;
    /**
     * Context passed to every SharePreferenceUtils and AccountInfoUtils call here. It stays null
     * until setContext is called.
     */
    private Context mContext;
    /**
     * Activity used only after a XiaoMi login, to fetch and push user info. When it is null that
     * step is skipped.
     */
    private Activity mActivity;


    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap. The second
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    /**
     * 上传文件Post
     * <p>
     * 如需处理回调，请复写{@link OkHttpUtils.HttpCallback}的对应方法
     *
     * @param file 要上传的文件
     */
    public void uploadFile(Context context, String file, OkHttpUtils.HttpCallback callback) {
        // The file path is handed to OkHttpUtils.upload unchanged. CommonMyNetCall turns the reply
        // into callback.success or callback.failed, and the loading dialog is not shown for this
        // request.
        String url = Url.URL_GET_XIAO_MI_FILE_UPLOAD;
        LogUtil.d("uploadFile url:" + url + " fpath:" + file);
        OkHttpUtils.getInstance().upload(url, file, new CommonMyNetCall(context, callback));
    }


    /**
     * 用户登陆
     */
    public void userLoginHuaBao(HuabaoLoginRequestEntity huabaoLoginRequestEntity) {
        try {
            String url = Url.URL_HUABAO_USER_LOGIN;
            LogUtil.d("userLoginHuaBao url:" + url + " huabaoLoginRequestEntity:" + huabaoLoginRequestEntity.toString());
            // The request entity is serialized with Gson as the JSON body. Callbacks run on the
            // OkHttp callback thread, so results reach the UI only through HttpHandler messages.
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(huabaoLoginRequestEntity), new OkHttpUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    HuabaoLoginResponseEntity huabaoLoginResponseEntity = gson.fromJson(response.body().string(), HuabaoLoginResponseEntity.class);
                    LogUtil.d("用户登陆 userLoginHuaBao:" + huabaoLoginResponseEntity.toString());
                    // Sends message 128 only when code is "0" and msg is "success". Any other
                    // reply is logged and sends no message at all.
                    if (huabaoLoginResponseEntity.getCode().equals("0") && huabaoLoginResponseEntity.getMsg().equals("success")) {
                        Message message = HttpHandler.getInstance().obtainMessage(128);
                        message.sendToTarget();
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    LogUtil.d("response fail:" + e.getMessage());
                    // A transport failure sends message 119 with no payload.
                    Message message = HttpHandler.getInstance().obtainMessage(119);
                    message.sendToTarget();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册绑定
     */
    public void userRegister(UserRegisterEntity userRegisterEntity) {
        try {
            String url = Url.URL_GET_XIAO_MI_USER_REGISTER;
            LogUtil.d("userRegister url:" + url + " userRegisterEntity:" + userRegisterEntity.toString());
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(userRegisterEntity), new OkHttpUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    UserRegisterBindResultEntity userRegisterBindResultEntity = gson.fromJson(response.body().string(), UserRegisterBindResultEntity.class);
                    LogUtil.d("注册绑定 userRegisterBindResultEntity:" + userRegisterBindResultEntity.toString());
                    String code = userRegisterBindResultEntity.getCode();
                    Message message = null;
                    // Each code chooses the message. The message is sent once, after the switch,
                    // so the default branch returns to send nothing.
                    switch (code) {
                        case "0":
                            // Stores the new server user id under "userIdKey", where the step
                            // upload and later requests read it.
                            SharePreferenceUtils.saveStringByKey(mContext, "userIdKey", userRegisterBindResultEntity.getData().getUserId());
                            message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_USER_REGISTER_SUCCESS);
                            break;
                        case "E000010001":
                            // Code "E000010001" takes this branch: it copies the openId from the
                            // original request into the reply's data, in the XiaoMi or WeiXin
                            // field matching sourceType. The listener then gets both the existing
                            // account data and the id being bound.
                            if (userRegisterEntity.getSourceType().equals(AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI)) {
                                userRegisterBindResultEntity.getData().setXiaomiOpenId(userRegisterEntity.getOpenId());
                            } else if (userRegisterEntity.getSourceType().equals(AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN)) {
                                userRegisterBindResultEntity.getData().setWeixinOpenId(userRegisterEntity.getOpenId());
                            }
                            message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_USER_REGISTER_HAS_BIND_ANOTHER_ACCOUNT, userRegisterBindResultEntity);
                            break;
                        default:
                            // Codes other than "0" and "E000010001" end here without any message.
                            return;
                    }
                    message.sendToTarget();
                }

                @Override
                public void failed(Call call, IOException e) {
                    LogUtil.d("response fail:" + e.getMessage());
                    Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_USER_REGISTER_FAIL);
                    message.sendToTarget();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 微信登陆（获取微信token和用户信息）
     */
    public void getWeiXinAccessTokenUserInfo(String code) {
        // The authorization code is appended directly to the base URL, so the base is expected to
        // end with the query key.
        String url = Url.URL_GET_WEI_XIN_AUTHORIZATION_TOKEN + code;
        LogUtil.d("获取token getWeiXinAccessTokenUserInfo url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.d("response:" + responseString);

                // 保存到本地
                Gson gson = new Gson();
                AuthorizationWeiXinEntity authorizationWeiXinEntity = gson.fromJson(responseString, AuthorizationWeiXinEntity.class);
                LogUtil.d("获取token response:" + authorizationWeiXinEntity.toString());
                // The reply is stored before the data check, so a rejected login still overwrites
                // the saved WeiXin account info.
                AccountInfoUtils.saveWeixinAccountInfo(mContext, authorizationWeiXinEntity);

                Message message = null;
                // No data (a code the server rejects): login failed, no account to register.
                if (authorizationWeiXinEntity.getData() == null) {
                    LogUtil.e("微信登陆失败:" + authorizationWeiXinEntity.getMsg());
                    HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_FAIL).sendToTarget();
                    return;
                } else if (authorizationWeiXinEntity.getData().getNextStep().equals(AccountConstant.LOGIN)) {
                    LogUtil.d("该微信账号已注册,直接登录");
                    SharePreferenceUtils.saveStringByKey(mContext, "userIdKey", authorizationWeiXinEntity.getData().getUserInfoVO().getUserId());
                    message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_LOGIN);
                } else {
                    LogUtil.d("该微信账号未注册,开始注册");
                    message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_WEI_XIN_ACCESS_TOKEN_SUCCESS_REGISTER);
                }
                // Both success messages carry the same fields: arg1 is AccountConstant.WEI_XIN so
                // a shared handler can tell the source, arg2 is 0, and obj is the full entity.
                message.arg1 = AccountConstant.WEI_XIN;
                message.arg2 = 0;
                message.obj = authorizationWeiXinEntity;
                message.sendToTarget();
            }

            @Override
            public void failed(Call call, IOException e) {
                // This failure path only logs. Unlike the XiaoMi variant, it sends no message.
                LogUtil.d("getWeiXinAccessTokenUserInfo fail:" + e.getMessage());
            }
        });
    }


    /**
     * 获取小米的token和用户信息
     */
    public void getXiaoMiAccessTokenUserInfo(String appName, String code, String scopeData) {
        // The raw authorization code is saved under "userCodeKeyXiaoMi" before the request is
        // made.
        SharePreferenceUtils.saveStringByKey(mContext, "userCodeKeyXiaoMi", code);
        // The scopeData query value comes from XiaoMiAcountManager.mScopeData. state carries
        // appName, and code is appended as given.
        String url = Url.URL_GET_XIAO_MI_AUTHORIZATION_TOKEN + "state=" + appName + "&code=" + code + "&scopeData=" + XiaoMiAcountManager.mScopeData;
        LogUtil.d("获取token getXiaoMiAccessTokenUserInfo url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String responseString = response.body().string();

                // 保存到本地
                Gson gson = new Gson();
                AuthorizationXiaoMiEntity authorizationEntity = gson.fromJson(responseString, AuthorizationXiaoMiEntity.class);
                LogUtil.d("获取token response:" + authorizationEntity.toString());
                // Account info is saved from every parsed reply, including one whose data is null.
                AccountInfoUtils.saveXiaoMiAccountInfo(mContext, authorizationEntity);

                // XIAO_MI_LOGIN_CALLED_TYPE is a static mode flag set elsewhere. Only the login
                // mode sends login or register messages from here.
                if (AccountConstant.XIAO_MI_LOGIN_CALLED_TYPE == AccountConstant.XIAO_MI_LOGIN_CALLED_BY_LOGIN) {
                    // With no data, the user gets a toast through MainHandler and the method
                    // returns. That return also skips the profile request further down.
                    if (authorizationEntity.getData() == null) {
                        LogUtil.e("服务器登陆请求参数异常");
                        Message message2 = MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, "服务器登陆请求参数异常");
                        message2.sendToTarget();
                        return;

                    } else if (authorizationEntity.getData().getNextStep().equals(AccountConstant.LOGIN)) {
                        LogUtil.d("该小米账号已注册,直接登录");
                        SharePreferenceUtils.saveStringByKey(mContext, "userIdKey", authorizationEntity.getData().getUserInfoVO().getUserId());
                        // The obtainMessage overload sets what, arg1 (AccountConstant.XIAO_MI),
                        // arg2 (0) and obj (the entity) in one call. These match the fields the
                        // WeiXin flow sets by hand.
                        HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_LOGIN, AccountConstant.XIAO_MI, 0, authorizationEntity).sendToTarget();
                        if (mActivity != null) {
                            // Runs only when setActivity supplied an Activity. It reads the stored
                            // user info and sends it on through NetworkUtil.updateUserInfo with
                            // false as its flag.
                            UserInfoEntity userInfoEntity = StreamUtil.fetchUserInfo(mActivity);
                            NetworkUtil.updateUserInfo(mActivity, userInfoEntity, false);
                        }
                    } else {
                        LogUtil.d("该小米账号未注册,开始注册");
                        HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_SUCCESS_REGISTER, AccountConstant.XIAO_MI, 0, authorizationEntity).sendToTarget();
                    }

                } else if (AccountConstant.XIAO_MI_LOGIN_CALLED_TYPE == AccountConstant.XIAO_MI_LOGIN_CALLED_BY_XIAO_AI) {

                }

                // Runs in every mode, not only login. When data is present, the access token, mac
                // key and mac algorithm from the reply, together with the app id parsed as a long,
                // build a future. XiaoMiAcountManager then waits on that future for the user id.
                if (authorizationEntity.getData() != null) {
                    g_2<String> openAuthFuture = new i_2()
                            .b(mContext, Long.parseLong(AccountConstant.APP_ID_XIAO_MI), "/user/profile",
                                    authorizationEntity.getData().getAccess_token(), authorizationEntity.getData().getMac_key(),
                                    authorizationEntity.getData().getMac_algorithm());
                    XiaoMiAcountManager.getInstance().waitAndShowFutureResultAboutUserId(openAuthFuture);

                } else {
                    LogUtil.d("小米登陆失败，可能是未联网");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.e("getXiaoMiAccessTokenUserInfo fail:" + e.getMessage());
                // A transport failure sends the XiaoMi fail message with no payload.
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_XIAO_MI_ACCESS_TOKEN_FAIL);
                message.sendToTarget();
            }
        });
    }


    /**
     * 刷新小米accessToken
     */
    public void refreshXiaoMiAccessToken(XiaoMiAcountManager.RefreshResult mRefreshResult) {
        // Reads the refresh token saved by an earlier account-info save. appName is fixed to
        // "baos" in the query.
        String userRefreshTokenKey = SharePreferenceUtils.queryStringByKey(mContext, "userRefreshTokenKeyXiaoMi");
        String url = Url.URL_REFRESH_XIAO_MI_TOKEN + "appName=baos" + "&refreshToken=" + userRefreshTokenKey;
        // Only the base URL is logged, so the refresh token from the query never reaches the log.
        LogUtil.d("刷新token refreshXiaoMiAccessToken url:" + Url.URL_REFRESH_XIAO_MI_TOKEN);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String responseString = response.body().string();

                // 保存到本地
                Gson gson = new Gson();
                RefreshTokenResponseEntity refreshTokenResponseEntity = gson.fromJson(responseString, RefreshTokenResponseEntity.class);
                // Gson returns null for an empty body. In that case neither refreshSuccess nor
                // refreshError is called, so the RefreshResult gets no answer.
                if (refreshTokenResponseEntity != null) {
                    LogUtil.d("刷新token response:" + refreshTokenResponseEntity.toString());
                    if (refreshTokenResponseEntity.getData() != null) {
                        // The refreshed tokens replace the stored XiaoMi account info before
                        // refreshSuccess runs, so the callback sees the new values.
                        AccountInfoUtils.saveXiaoMiAccountInfo(mContext, refreshTokenResponseEntity);
                        mRefreshResult.refreshSuccess();
                    } else {
                        mRefreshResult.refreshError();
                    }
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.e("刷新token refreshXiaoMiAccessToken fail:" + e.getMessage());
                mRefreshResult.refreshError();
            }
        });
    }


    /**
     * 重新绑定用户
     */
    public void reBindAccount(UserReBindEntity userReBindEntity) {
        try {
            String url = Url.URL_GET_XIAO_MI_USER_REBIND_ACCOUNT;
            LogUtil.d("重新绑定 reBindAccount url:" + url + " userReBindEntity:" + userReBindEntity.toString());
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(userReBindEntity), new OkHttpUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    UserReBindResultEntity userReBindResultEntity = gson.fromJson(response.body().string(), UserReBindResultEntity.class);
                    LogUtil.d(":" + userReBindResultEntity.toString());
                    String code = userReBindResultEntity.getCode();
                    Message message = null;
                    // Only code "0" is handled: it saves the user id and sends the success
                    // message. Every other code sends nothing, and only a transport failure sends
                    // the fail message.
                    switch (code) {
                        case "0":
                            SharePreferenceUtils.saveStringByKey(mContext, "userIdKey", userReBindResultEntity.getData().getUserId());
                            LogUtil.d("重新绑定成功跳转至主页面");
                            message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_SUCCESS);
                            message.sendToTarget();
                            break;
                    }

                }

                @Override
                public void failed(Call call, IOException e) {
                    LogUtil.d("重新绑定失败:" + e.getMessage());
                    Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_USER_RE_BIND_ANOTHER_ACCOUNT_FAIL);
                    message.sendToTarget();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更换手机号
     */
    public void userPhoneReplace(Context context, String userId, String code, String newMobileNumber, String oldMobileNumber, OkHttpUtils.HttpCallback callback) {
        try {
            // All four values are concatenated into the query as given, with no encoding. The
            // reply goes through CommonMyNetCall, and the catch covers only exceptions thrown
            // while building and queuing the request.
            String url = Url.URL_GET_XIAO_MI_USER_PHONE_REPLACE + "?userId=" + userId + "&code=" + code + "&newMobileNumber=" + newMobileNumber + "&oldMobileNumber=" + oldMobileNumber;
            LogUtil.d("userPhoneReplace url:" + url);
            OkHttpUtils.getInstance().getDataAsyn(url, new CommonMyNetCall(context, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新获取验证码
     */
    public void getVerificationByPhoneNum(String phoneNumber) {
        // The phone number is appended directly to the base URL.
        String url = Url.URL_GET_XIAO_MI_PHONE_VERIFICATION + phoneNumber;
        LogUtil.d("获取验证码 getVerificationByPhoneNum url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                ReturnVerificationEntity returnVerificationEntity = gson.fromJson(response.body().string(), ReturnVerificationEntity.class);
                LogUtil.d("response entity:" + returnVerificationEntity.toString());
                // Sends the success message with the server's msg text as obj whenever parsing
                // succeeds, whatever the reply's code. Telling a real success from a server-side
                // refusal is left to the handler.
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_PHONE_VERIFICATION_SUCCESS, returnVerificationEntity.getMsg());
                message.sendToTarget();
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("getXiaoMiAccessTokenUserInfo fail:" + e.getMessage());
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_PHONE_VERIFICATION_FAIL);
                message.sendToTarget();
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void userInfoGet(Context context, String userId, OkHttpUtils.HttpCallback callback) {
        try {
            // userId is the only query parameter. CommonMyNetCall passes the reply's data text to
            // callback.success.
            String url = Url.URL_GET_XIAO_MI_USER_INFO_GET + "?userId=" + userId;
            LogUtil.d("userInfoGet url:" + url + " userId:" + userId);
            OkHttpUtils.getInstance().getDataAsyn(url, new CommonMyNetCall(context, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改用户信息
     */
    public void userInfoUpdate(Context context, UserInfoEntity userInfoUpdateEntity, String userId, OkHttpUtils.HttpCallback callback) {
        try {
            String url = Url.URL_GET_XIAO_MI_USER_INFO_UPDATE + userId;
            LogUtil.d("userInfoUpdate url:" + url + " userInfoUpdateEntity:" + userInfoUpdateEntity.toString());
            // The only caller here that chains showLoadingDialog(true), so the shared dialog is
            // shown while the update is in flight. CommonMyNetCall hides it again on success or
            // failure.
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(userInfoUpdateEntity), new CommonMyNetCall(context, callback).showLoadingDialog(true));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取天气
     */
    public void getWeatherByLatAndLng(double lat, double lng) {
        // Coordinates are joined with Double's default text form. For example, lat 39.9 and lng
        // 116.4 give base + "39.9&lng=116.4".
        String url = Url.URL_GET_WEATHER + lat + "&lng=" + lng;
        LogUtil.d("获取天气 getWeatherByLatAndLng url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                WeatherEntity weatherEntity = gson.fromJson(response.body().string(), WeatherEntity.class);
                // A null entity, for example from an empty body, is only logged: neither the
                // success nor the fail message is sent.
                if (weatherEntity != null) {
                    LogUtil.d("getWeatherByLatAndLng entity:" + weatherEntity.toString());
                    Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_WEATHER_SUCCESS, weatherEntity);
                    message.sendToTarget();
                } else {
                    LogUtil.d("天气请求结果为空");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("getWeatherByLatAndLng fail:" + e.getMessage());
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_WEATHER_FAIL);
                message.sendToTarget();
            }
        });
    }


    /**
     * 提交所有的运动步数数据到服务器
     */
    public void postSportStepNumberToServer(ArrayList<SportStepEachHourEntity> list) {
        try {
            SportStepDataPostEntity sportStepDataPostEntity = new SportStepDataPostEntity();
            // The user id comes from "userIdKey", which register, login and rebind write. It is
            // read at call time, so the upload uses whichever account was stored last.
            sportStepDataPostEntity.setUserId(SharePreferenceUtils.queryStringByKey(mContext, "userIdKey"));
            sportStepDataPostEntity.setStepVOList(list);
            String url = Url.URL_POST_SPORT_STEP_DATA_TO_SERVER;
            LogUtil.d("向服务器推送最新的运动数据 url:" + url + " |data:" + sportStepDataPostEntity.toString());
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(sportStepDataPostEntity), new OkHttpUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    // The body is read and logged but not inspected, so any HTTP reply that
                    // reaches success sends the success message.
                    String result = response.body().string();
                    LogUtil.d("提交运动步数数据成功:" + result);
                    Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_POST_SPORT_STEP_DATA_TO_SERVER_SUCCESS);
                    message.sendToTarget();
                }

                @Override
                public void failed(Call call, IOException e) {
                    LogUtil.d("提交运动步数数据失败:" + e.getMessage());
                    Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_POST_SPORT_STEP_DATA_TO_SERVER_FAIL);
                    message.sendToTarget();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户运动数据的最新日期
     */
    public void getSportStepNumberLastedDate(String userId) {
        String url = Url.URL_GET_LASTED_DATE_ABOUT_SPORT_STEP + userId;
        LogUtil.d("获取用户步数数据最新日期 getSportStepNumberLastedDate url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                SportStepLatestDateReturnEntity sportStepLatestDateReturnEntity = gson.fromJson(response.body().string(), SportStepLatestDateReturnEntity.class);
                LogUtil.d("getSportStepNumberLastedDate entity:" + sportStepLatestDateReturnEntity.toString());
                // The parsed entity goes to the handler as obj. The handler is expected to compare
                // its date with local data.
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_LASTED_DATE_ABOUT_SPORT_STEP_SUCCESS, sportStepLatestDateReturnEntity);
                message.sendToTarget();
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("getSportStepNumberLastedDate fail:" + e.getMessage());
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_LASTED_DATE_ABOUT_SPORT_STEP_FAIL);
                message.sendToTarget();
            }
        });
    }


    /**
     * 获取用户所有的运动数据
     */
    public void getUserAllStepNumber(String userId) {
        String url = Url.URL_GET_ALL_SPORT_STEP_DATA_FROM_SERVER + userId;
        LogUtil.d("获取用户步数数据 getUserAllStepNumber url:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                SportStepGetAllFromServerEntity sportStepGetAllFromServerEntity = gson.fromJson(response.body().string(), SportStepGetAllFromServerEntity.class);
                LogUtil.d("getUserAllStepNumber entity:" + sportStepGetAllFromServerEntity.toString());
                // The whole server history is delivered as one entity in obj.
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_USER_ALL_SPORT_STEP_SUCCESS, sportStepGetAllFromServerEntity);
                message.sendToTarget();
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("getUserAllStepNumber fail:" + e.getMessage());
                Message message = HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_GET_USER_ALL_SPORT_STEP_FAIL);
                message.sendToTarget();
            }
        });
    }

    /**
     * 请求OTA升级包列表
     */
    public void requestOtaList(OtaListRequestEntity entity, OkHttpUtils.MyNetCall myNetCall) {
        String baseUrl = Url.URL_OTA_LIST_REQUEST_URL;
        // The query is built from the entity's appName and version. The caller's MyNetCall handles
        // the raw response.
        String params = "appName=" + entity.getAppName()
                + "&version=" + entity.getVersion();

        String url = baseUrl + params;
        LogUtil.d("获取ota升级包列表:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, myNetCall);
    }

    /**
     * 删除设备秘钥管理hash值
     */
    public void deleteServerKeyHash(String bleMac, OkHttpUtils.MyNetCall myNetCall) {
        String baseUrl = Url.URL_DELETE_SERVER_KEY_HASH;
        // bleMac is appended as the only query parameter. Parsing is left to the caller's
        // MyNetCall.
        String params = "bleMac=" + bleMac;

        String url = baseUrl + params;
        LogUtil.d("删除设备秘钥管理hash值:" + url);
        OkHttpUtils.getInstance().getDataAsyn(url, myNetCall);
    }

    /**
     * 设备秘钥服务器请求密钥hash值
     */
    public void getServerKeyHash(GetServerKeyHashEntity getServerKeyHashEntity, OkHttpUtils.MyNetCall myNetCall) {

        try {
            String url = Url.URL_GET_SERVER_KEY_HASH;
            LogUtil.d("获取设备秘钥管理hash:" + url);
            // The entity becomes the JSON body. Unlike most methods here, no HttpHandler message
            // is sent; the caller's MyNetCall gets the response directly.
            OkHttpUtils.getInstance().postJsonAsyn(url, new Gson().toJson(getServerKeyHashEntity), myNetCall);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载app
     */
    public void downLoadAppFromOpenPlatform(String appId, OkHttpUtils.MyNetCall myNetCall) {
        String baseUrl = Url.URL_DEVELOPER_DOWNLOAD_APP;
        String url = baseUrl + appId;
        LogUtil.d("开放平台下载升级包:" + url);
        // Uses OkHttpUtils.downLoad rather than getDataAsyn. The appId is appended directly to the
        // base URL.
        OkHttpUtils.getInstance().downLoad(url, myNetCall);
    }

    /**
     * 登陆开放平台
     */
    public void developerLoginVsCode(DeveloperLoginScan srcDeveloperLoginScan, OkHttpUtils.MyNetCall myNetCall) {
        String baseUrl = Url.URL_DEVELOPER_LOGIN_VS_CODE;
        String userId = "123";
        String token = "123456";
        // code and type come from the scanned business data and are joined with userId into the
        // query. The token is sent as a "token" request header through getDataAsynAddHeader.
        String params = "code=" + srcDeveloperLoginScan.getBusinessData().getCode()
                + "&type=" + srcDeveloperLoginScan.getBusinessData().getType()
                + "&userId=" + userId;

        String url = baseUrl + params;
        LogUtil.d("登陆开放平台:" + url);
        OkHttpUtils.getInstance().getDataAsynAddHeader(url, myNetCall, "token", token);
    }

    /**
     * Adapter from OkHttpUtils.MyNetCall to HttpCallback. It expects replies shaped as
     * {"code","data","msg"}, treats code "0" as success and delivers each result twice: once on
     * the network thread and once posted to HttpHandler.
     */
    public static class CommonMyNetCall implements OkHttpUtils.MyNetCall {
        /**
         * Static, so it is shared by every instance. It records the Context of the most recently
         * built instance and decides whether the dialog must be rebuilt.
         */
        private static Context mCtx;
        /**
         * One loading dialog shared across all instances. It is rebuilt only when a new instance
         * arrives with a different Context.
         */
        private static LoadingDialog dialog;
        /**
         * May be null, in which case results are dropped after the dialog is hidden.
         */
        private OkHttpUtils.HttpCallback callback;

        public CommonMyNetCall(Context ctx, OkHttpUtils.HttpCallback callback) {
            this.callback = callback;
            // Queues a hide on HttpHandler. The posted task reads the static dialog and mCtx when
            // it runs, not now, so it acts on whatever this constructor leaves behind.
            showLoadingDialog(false);
            if (dialog == null || CommonMyNetCall.mCtx != ctx) {
                try {
                    // 加载框需要以Activity为父容器
                    dialog = DialogManager.getInstance().createLoadingDialog((Activity) ctx, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCtx = ctx;
        }

        /**
         * Calls failed directly on the current thread, then posts failedOnMainThread to
         * HttpHandler with the same request and exception.
         */
        private void doFailed(Request request, IOException e) {
            if (callback == null) return;
            callback.failed(request, e);
            HttpHandler.getInstance().post(() -> callback.failedOnMainThread(request, e));
        }

        /**
         * Same order as doFailed: success runs first on the calling thread, then
         * successOnMainThread is posted with the same data text.
         */
        private void doSuccess(Request request, String res) {
            if (callback == null) return;
            callback.success(request, res);
            HttpHandler.getInstance().post(() -> callback.successOnMainThread(request, res));
        }

        @Override
        public void success(Call call, Response response) throws IOException {
            // The dialog is hidden before the body is read, so it goes away even if parsing later
            // fails.
            showLoadingDialog(false);
            String resutlString = response.body().string();
            LogUtil.e(call.request().url() + "-->http response: " + resutlString);
            try {
                JSONObject json = new JSONObject(resutlString);
                // A missing code defaults to "-1", which counts as failure. optString returns an
                // object or array value as its JSON text. For example,
                // {"code":"0","data":{"userId":"u1"}} delivers the string {"userId":"u1"} to the
                // callback.
                String code = json.optString("code", "-1");
                String data = json.optString("data", null);
                String message = json.optString("msg", null);
                if (!TextUtils.isEmpty(code) && code.equals("0")) {
                    //需要回调
                    doSuccess(call.request(), data);
                } else {
                    // A non-"0" code fails with the server's msg. When msg is absent or empty, a
                    // fixed format-error text is used instead; for example, {"code":"E1","msg":""}
                    // takes the fallback.
                    doFailed(call.request(), new IOException(TextUtils.isEmpty(message) ? "返回数据JSON格式错误" : message));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Catches bad JSON, and also any exception thrown by callback.success inside
                // doSuccess. Both reach failed with this fixed text.
                doFailed(call.request(), new IOException("接收数据成功但处理失败"));
            }
        }

        @Override
        public void failed(Call call, IOException e) {
            showLoadingDialog(false);
            // A transport failure hides the dialog and passes the original IOException through
            // unchanged.
            doFailed(call.request(), e);
        }

        /**
         * Returns this so a caller can chain it onto the constructor. It does nothing when no
         * dialog exists. The posted task skips when the stored Context is not an Activity or that
         * Activity is finishing.
         */
        public CommonMyNetCall showLoadingDialog(boolean show) {
            if (dialog == null) return this;
            HttpHandler.getInstance().post(() -> {
                if (!(mCtx instanceof Activity) || ((Activity) mCtx).isFinishing()) {
                    return;
                }
                if (show) dialog.show();
                else dialog.hide();
            });
            return this;
        }
    }

    /**
     * Returns the Context set by setContext, or null before it is called.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Optional. It only turns on the user-info push after a XiaoMi login.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Must be called before any method that reads or writes preferences or saves account info,
     * because all of them pass this Context.
     */
    public void setContext(Context context) {
        mContext = context;
    }
}

package cn.beldaren.watch.sdk.constant;

/**
 * Account constants: sign-in app ids, login types and the server's next-step answer.
 */
public class AccountConstant {
    // Sign-in app ids (the sign-in services are stand-ins here)
    public static final String APP_ID_WEI_XIN = "wx0000000000000000";
    public static final String APP_ID_XIAO_MI = "1000000000000000001";
    public static final String APP_ID_XIAO_MI_ACCOUNT = "1000000000000000002";
    public static final String APP_REDIRECT_URL_XIAO_MI = "http://127.0.0.1/xiaomi/callback";

    // nextStep of an authorization answer: the account is known, log in
    public static final String LOGIN = "login";

    // Preference key and intent extra key of the login type
    public static final String LOGIN_TYPE = "loginType";
    public static final String REGISTER_SOURCE_TYPE_WEI_XIN = "weixin";
    public static final String REGISTER_SOURCE_TYPE_XIAO_MI = "xiaomi";

    // Login type as message arg1 and intent extra (the extra defaults to 0, WeChat)
    public static final int WEI_XIN = 0;
    public static final int XIAO_MI = 1;

    public static final int XIAO_MI_LOGIN_CALLED_BY_LOGIN = 1;
    public static final int XIAO_MI_LOGIN_CALLED_BY_NFC = 2;
    public static final int XIAO_MI_LOGIN_CALLED_BY_XIAO_AI = 3;
    public static int XIAO_MI_LOGIN_CALLED_TYPE = XIAO_MI_LOGIN_CALLED_BY_LOGIN;
}

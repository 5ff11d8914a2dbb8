/*
 * Holds every server address as a public static string derived from one base. The static block
 * fills them when the class is first loaded, and each setBase call rebuilds all of them. Code that
 * copied a field before a later setBase keeps the old address.
 */
package cn.beldaren.watch.sdk.constant;

/**
 * Addresses of the product's server. Every address is built from one base, the system property
 * "w100.server.url" (default http://127.0.0.1:8086, this machine). Tests and the start runners
 * point it at the local server replacement with {@link #setBase(String)}.
 */
public class Url {
    /**
     * These fields are not final, so setBase can rebuild them; readers see whatever the last
     * setBase wrote.
     */
    public static String URL_BASE;
    public static String URL_GET_XIAO_MI_FILE_DOWNLOAD;
    public static String URL_GET_XIAO_MI_FILE_UPLOAD;
    public static String URL_HUABAO_USER_LOGIN;
    public static String URL_GET_XIAO_MI_USER_REGISTER;
    public static String URL_GET_WEI_XIN_AUTHORIZATION_TOKEN;
    public static String URL_GET_XIAO_MI_AUTHORIZATION_TOKEN;
    public static String URL_REFRESH_XIAO_MI_TOKEN;
    public static String URL_GET_XIAO_MI_USER_REBIND_ACCOUNT;
    public static String URL_GET_XIAO_MI_USER_PHONE_REPLACE;
    public static String URL_GET_XIAO_MI_PHONE_VERIFICATION;
    public static String URL_GET_XIAO_MI_USER_INFO_GET;
    public static String URL_GET_XIAO_MI_USER_INFO_UPDATE;
    public static String URL_GET_WEATHER;
    public static String URL_POST_SPORT_STEP_DATA_TO_SERVER;
    public static String URL_GET_LASTED_DATE_ABOUT_SPORT_STEP;
    public static String URL_GET_ALL_SPORT_STEP_DATA_FROM_SERVER;
    public static String URL_OTA_LIST_REQUEST_URL;
    public static String URL_DELETE_SERVER_KEY_HASH;
    public static String URL_GET_SERVER_KEY_HASH;
    public static String URL_DEVELOPER_DOWNLOAD_APP;
    public static String URL_DEVELOPER_LOGIN_VS_CODE;
    public static String URL_CHECK_HAS_NEW_VERSION;

    static {
        setBase(System.getProperty("w100.server.url", "http://127.0.0.1:8086"));
    }

    /**
     * This is plain concatenation: setBase("X") makes URL_HUABAO_USER_LOGIN "X/login". The base
     * therefore needs its scheme and no trailing slash, or every path gets a doubled slash.
     */
    public static void setBase(String base) {
        URL_BASE = base;
        URL_GET_XIAO_MI_FILE_DOWNLOAD = base + "/file/download?fileId=";
        URL_GET_XIAO_MI_FILE_UPLOAD = base + "/file/upload";
        URL_HUABAO_USER_LOGIN = base + "/login";
        URL_GET_XIAO_MI_USER_REGISTER = base + "/user/register";
        // Addresses ending in = or ? are prefixes. The caller appends the value or the query
        // string, for example the authorization code after code=.
        URL_GET_WEI_XIN_AUTHORIZATION_TOKEN = base + "/weixin/authorization?code=";
        URL_GET_XIAO_MI_AUTHORIZATION_TOKEN = base + "/xiaomi/authorization?";
        URL_REFRESH_XIAO_MI_TOKEN = base + "/xiaomi/refresh?";
        URL_GET_XIAO_MI_USER_REBIND_ACCOUNT = base + "/user/rebind";
        URL_GET_XIAO_MI_USER_PHONE_REPLACE = base + "/user/phone/replace";
        URL_GET_XIAO_MI_PHONE_VERIFICATION = base + "/sendSmsCaptcha?mobileNumber=";
        URL_GET_XIAO_MI_USER_INFO_GET = base + "/user/info";
        URL_GET_XIAO_MI_USER_INFO_UPDATE = base + "/user/update?userId=";
        URL_GET_WEATHER = base + "/weather?lat=";
        URL_POST_SPORT_STEP_DATA_TO_SERVER = base + "/step/upload";
        URL_GET_LASTED_DATE_ABOUT_SPORT_STEP = base + "/step/latestDate?userId=";
        URL_GET_ALL_SPORT_STEP_DATA_FROM_SERVER = base + "/step/all?userId=";
        URL_OTA_LIST_REQUEST_URL = base + "/ota/list?";
        URL_DELETE_SERVER_KEY_HASH = base + "/key/hash/delete?";
        URL_GET_SERVER_KEY_HASH = base + "/key/hash";
        URL_DEVELOPER_DOWNLOAD_APP = base + "/developer/app/download?fileId=";
        URL_DEVELOPER_LOGIN_VS_CODE = base + "/developer/login?";
        URL_CHECK_HAS_NEW_VERSION = base + "/app/version?";
    }
}

/*
 * Reads and writes single boolean, int and String values in the private SharedPreferences file
 * "userInfoDb". Each helper opens the file itself, logs the key and value through LogUtil, and
 * writes with a synchronous commit. The first-sign-in and app-open-count helpers fix a key and
 * delegate to the typed save and query pairs, so they share that one file with every other caller.
 * signOutAccount ties these together: it blanks the stored token, id and name strings, replaces
 * the saved user info with a new UserInfoEntity through StreamUtil, and sets the first-sign-in
 * flag back to true.
 */
package cn.beldaren.watch.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;

/**
 * @description:sp工具
 */
public class SharePreferenceUtils {

    /**
     * 判断是否是第一次登录
     * @param mContext 上下文
     */
    public static boolean isFirstSignIn(Context mContext) {
        // Because queryBooleanByKey falls back to true, this reports true both when the flag was
        // never written and after signOutAccount resets it; it reads false only after
        // setFirstSignInState has saved false.
        return SharePreferenceUtils.queryBooleanByKey(mContext,
                "isFirstLoginInKey");
    }


    /**
     * 设置第一次登录状态
     * @param mContext 上下文
     * @param isFirst  是否第一次登录
     */
    public static void setFirstSignInState(Context mContext, boolean isFirst) {
        // Writes the key that isFirstSignIn reads; saving false is the only way that result
        // becomes false.
        SharePreferenceUtils.saveBooleanByKey(mContext, "isFirstLoginInKey", isFirst);
    }

    /**
     * 保存软件打开的次数
     * @param mContext 上下文
     * @param value    软件打开的次数
     */
    public static void saveAppOpenTime(Context mContext, int value) {
        // Stores the count exactly as given and increments nothing, so counting an opening means
        // reading getAppOpenTime, adding one and saving the result here.
        SharePreferenceUtils.saveIntByKey(mContext, "appOpenTime", value);
    }

    /**
     * 获取软件打开的次数
     * @param mContext 上下文
     */
    public static int getAppOpenTime(Context mContext) {
        // Returns 0 before any count has been saved, because queryIntByKey defaults to 0.
        return SharePreferenceUtils.queryIntByKey(mContext, "appOpenTime");
    }


    /**
     * @param mContext          上下文
     * @param mKEY              sp-key
     * @description:根据key值保存boolean值到sp.xml文件
     */
    public static void saveBooleanByKey(Context mContext, String mKEY,
                                        boolean mboolean) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putBoolean(mKEY, mboolean);
        LogUtil.d("saveBooleanByKey->" + mKEY + ":"
                + mboolean);
        // commit writes synchronously and returns a success flag that is not checked here, so the
        // log line above appears even if the write fails.
        editor.commit();
    }


    /**
     * @param mContext          上下文
     * @param mKEY              sp-key
     * @param mboolean          布尔值
     * @description:根据key以及默认的bool值返回sp.xml文件中保存的值
     */
    public static boolean queryBooleanByKeySetBoolean(Context mContext,
                                                      String mKEY, boolean mboolean) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        // Unlike queryBooleanByKey, the caller picks the fallback; passing false, for example,
        // makes an absent key read as false.
        boolean resultBoolean = userSettings.getBoolean
                (mKEY, mboolean);
        LogUtil.d("queryBooleanByKey->" + mKEY + ":"
                + resultBoolean);
        return resultBoolean;
    }

    /**
     * @param mContext          上下文
     * @param mKEY              sp-key
     * @param intValue          int 值
     * @description:根据key值保存int值到sp.xml文件
     */
    public static void saveIntByKey(Context mContext, String mKEY,
                                    int intValue) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putInt(mKEY, intValue);
        LogUtil.d("saveIntByKey->" + mKEY + ":"
                + intValue);
        // Same synchronous commit as the boolean save, with its result likewise unchecked.
        editor.commit();
    }


    /**
     * @param mContext          上下文
     * @param mKEY              检索key
     * @description:根据key检索sp.xml文件中保存的数据，如果不存在此key的数据，返回默认true值
     */
    public static boolean queryBooleanByKey(Context mContext, String mKEY) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        // An absent key reads as true rather than false, and isFirstSignIn relies on this default.
        boolean resultBoolean = userSettings.getBoolean
                (mKEY, true);
        LogUtil.d("queryBooleanByKey->" + mKEY + ":"
                + resultBoolean);
        return resultBoolean;
    }

    /**
     * @param mContext          上下文
     * @param mKEY              检索key
     * @description:根据key检索sp.xml文件中保存的数据，如果不存在此key的数据，返回0
     */
    public static int queryIntByKey(Context mContext, String mKEY) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        // A missing key yields 0, so a stored 0 and an unset key look the same to callers.
        int resultInt = userSettings.getInt(mKEY, 0);
        LogUtil.d("queryIntByKey->" + mKEY + ":"
                + resultInt);
        return resultInt;
    }


    /**
     * @param mContext          上下文
     * @param mKEY              保存key
     * @param mValue            存入sp的值
     * @description:根据key值保存String值到sp.xml文件
     */
    public static void saveStringByKey(Context mContext, String mKEY,
                                       String mValue) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putString(mKEY, mValue);
        LogUtil.d("saveStringByKey->" + mKEY + ":"
                + mValue);
        // Saving "" keeps the key present with an empty value; signOutAccount blanks entries this
        // way instead of removing them.
        editor.commit();
    }

    /**
     * @param mContext          上下文
     * @param mKEY              检索key
     * @description:根据key检索sp.xml文件中保存的数据，如果不存在此key的数据，返回空字符串
     */
    public static String queryStringByKey(Context mContext, String mKEY) {
        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        // A missing key yields "", which looks the same as a key blanked by signOutAccount.
        String resultString = userSettings.getString(mKEY, "");
        LogUtil.d("queryStringByKey->" + mKEY + ":"
                + resultString);
        return resultString;
    }

    /**
     * @param mContext          上下文
     * @param mKEY              检索key
     * @param defaultValue      为空时的默认值
     * @description:根据key检索sp.xml文件中保存的数据，如果不存在此key的数据，返回默认值；上下文为空时返回空字符串
     */
    public static String queryStringByKey(Context mContext, String mKEY, String defaultValue) {
        // A null context returns "" rather than defaultValue, so a caller passing a non-empty
        // default can still receive an empty string.
        if (mContext == null) {
            LogUtil.e("queryStringByKey->" + mKEY
                    + ":上下文为空,查询值为空字符串");
            return "";
        }

        SharedPreferences userSettings = mContext.getSharedPreferences(
                "userInfoDb", Context.MODE_PRIVATE);
        String resultString = userSettings.getString(mKEY, defaultValue);
        LogUtil.d("queryStringByKey->" + mKEY + ":"
                + resultString);
        return resultString;
    }



    /**
     * 用户账号退出,清空部分数据
     *
     * @param mContext 上下文
     */
    public static void signOutAccount(Context mContext) {
        LogUtil.d("账号登出");
        // Each blank is committed separately, so the clears are written one after another, and the
        // first-sign-in flag is reset last.
        saveStringByKey(mContext, "userAccessTokenKeyWeiXin", "");
        saveStringByKey(mContext, "userRefreshTokenKeyWeiXin", "");
        saveStringByKey(mContext, "userAccessTokenKeyXiaoMi", "");
        saveStringByKey(mContext, "userRefreshTokenKeyXiaoMi", "");
        saveStringByKey(mContext, "userIdKeyXiaoMi", "");
        saveStringByKey(mContext, "userName", "");
        // A fresh UserInfoEntity overwrites whatever user info StreamUtil stored before.
        StreamUtil.saveUserInfo(mContext, new UserInfoEntity());
        saveStringByKey(mContext, "openIdKey", "");
        saveStringByKey(mContext, "openIdKeyXiaoMi", "");
        saveStringByKey(mContext, "userIdKey", "");
        setFirstSignInState(mContext, true);

    }


}

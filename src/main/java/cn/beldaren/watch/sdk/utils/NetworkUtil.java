/*
 * Wraps the user-account HTTP calls that run against an Activity: fetching and caching the
 * profile, uploading an avatar, saving profile edits and changing the phone number. Each method
 * reads the user id stored under "userIdKey" in shared preferences and passes a callback adapter
 * to the HttpManager singleton. The avatar upload chains into updateUserInfo. Successful edits
 * post the updated UserInfoEntity on the default EventBus so subscribers can refresh.
 */
package cn.beldaren.watch.sdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class NetworkUtil {

    /**
     * Does nothing when no user id is stored; otherwise parses the response into a UserInfoEntity
     * and saves it through StreamUtil.
     */
    public static void requestUserInfo(Activity act){
        String userId = SharePreferenceUtils.queryStringByKey(act, "userIdKey");
        if(TextUtils.isEmpty(userId)){
            return;
        }
        HttpManager.getInstance().userInfoGet(act, userId, new OkHttpUtils.HttpAdapter() {
            @Override
            public void successOnMainThread(Request paramD0, String result) {
                UserInfoEntity userInfoEntity = null;
                // A Gson parse failure is printed and swallowed, leaving the entity null so the
                // null check below skips saving.
                try {
                    userInfoEntity = new Gson().fromJson(result, UserInfoEntity.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(userInfoEntity == null){
                    return;
                }
                StreamUtil.saveUserInfo(act, userInfoEntity);
            }
        });
    }

    /**
     * Two-step update: the uploaded file's response body becomes the picture value, then the whole
     * profile is sent with finishFlag false so the Activity stays open.
     */
    public static void updateUserAvatar(final Activity act, String avatarPathTemp, final UserInfoEntity mUserInfo) {
        HttpManager.getInstance().uploadFile(act, avatarPathTemp, new OkHttpUtils.HttpAdapter() {
            @Override
            public void success(Request paramD0, String result) {
                // Overrides success rather than successOnMainThread, so the chained updateUserInfo
                // call starts from whatever thread delivers this callback.
                mUserInfo.setPicture(result);

                //再更新个人信息
                updateUserInfo(act, mUserInfo, false);
            }

            @Override
            public void failed(Request paramD0, IOException e) {
                super.failed(paramD0, e);
                // The failure Toast is posted through runOnUiThread so it is shown on the UI
                // thread whichever thread delivers failed.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(act, "头像上传失败,请检查网络是否连接", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Unlike requestUserInfo, sends the request even when the stored user id is empty.
     */
    public static void updateUserInfo(final Activity act, final UserInfoEntity mUserInfo, final boolean finishFlag) {
        String userId = SharePreferenceUtils.queryStringByKey(act, "userIdKey");
        HttpManager.getInstance().userInfoUpdate(act, mUserInfo, userId, new OkHttpUtils.HttpAdapter() {
            @Override
            public void successOnMainThread(Request paramD0, String result) {
                // Posts the same mUserInfo instance the caller passed in, so subscribers receive
                // the caller's edited object.
                EventBus.getDefault().post(mUserInfo);
                if (finishFlag) {
                    act.finish();
                }
            }
        });
    }

    /**
     * On success, updates the entity's mobile number, broadcasts it and finishes the Activity. On
     * refusal, the Activity stays open.
     */
    public static void updateUserPhone(final Activity act, final String oldMobileNumber, final String newMobileNumber, String verificationCode, final UserInfoEntity mUserInfo) {
        String userId = SharePreferenceUtils.queryStringByKey(act, "userIdKey");
        HttpManager.getInstance().userPhoneReplace(act, userId, verificationCode, newMobileNumber, oldMobileNumber, new OkHttpUtils.HttpAdapter() {
            @Override
            public void successOnMainThread(Request paramD0, String result) {
                try {//{"isReplace":true,"type":2}
                    JSONObject jsonObject = new JSONObject(result);
                    // Missing fields default to isReplace false and type 0. For example,
                    // {"isReplace":true,"type":2} gives the success Toast with "已", while an empty
                    // object gives the failure Toast with "未".
                    boolean isReplace = jsonObject.optBoolean("isReplace", false);
                    int type = jsonObject.optInt("type", 0);
                    if (isReplace) {
                        Toast.makeText(act, "更换手机成功: 新手机号码" + (type == 2 ? "已" : "未") + "绑定", Toast.LENGTH_LONG).show();
                        mUserInfo.setMobileNumber(newMobileNumber);
                        EventBus.getDefault().post(mUserInfo);
                        act.finish();
                    } else {
                        Toast.makeText(act, "更换手机失败: 新手机号码" + (type == 2 ? "已" : "未") + "绑定", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

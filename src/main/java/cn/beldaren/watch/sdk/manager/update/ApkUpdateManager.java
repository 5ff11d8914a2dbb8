/*
 * Checks a server for a newer app build, downloads the package and hands it to the installer.
 * checkApkUpdate asks the server for the newest version and parses the JSON reply into an
 * ApkUpdateEntity, which it passes to a callback. The caller then uses hasNewVersion and
 * showUpdateContent on that entity. dowloadApp reports progress and failure as Handler messages,
 * and installApp passes the finished file to CommonUtils.installApp. userIgnoreUpdate and
 * hasCheckVersionToday share one preference flag whose key is the current day string.
 */
package cn.beldaren.watch.sdk.manager.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.manager.calendar.CalendarDayManager;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.manager.update.utils.CommonUtils;
import cn.beldaren.watch.sdk.manager.update.utils.GetLocalVerson;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本升级
 * <p>
 * 1 检测APP是否有新的版本
 * <p>
 * 2 有新的版本，显示更新信息
 * 3 等待用户操作 更新、忽略
 */
public class ApkUpdateManager {

    /**
     * Created on first use and shared by every caller through getInstance.
     */
    private static ApkUpdateManager instance;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ApkUpdateManager getInstance() {
        if (instance == null) {
            synchronized (ApkUpdateManager.class) {
                if (instance == null) {
                    instance = new ApkUpdateManager();
                }
            }
        }

        return instance;
    }

    public void checkApkUpdate(Context context, OnCheckAppVersionResult onCheckAppVersionResult) {
        int verson = GetLocalVerson.getVerson(context).versionCode;
        // The installed versionCode becomes the appVersion query value, so versionCode 12 ends the
        // URL with "appVersion=12".
        String url = Url.URL_CHECK_HAS_NEW_VERSION + "appId=W100&platform=1&appVersion=" + verson;
        LogUtil.d("升级->检测app版本url:" + url);

        // The result arrives only through the callback, never as a return value.
        OkHttpUtils.getInstance().getDataAsyn(url
                , new OkHttpUtils.MyNetCall() {
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        // Errors from reading the body or parsing it are reported through
                        // onCheckFail, and so is an exception thrown inside onCheckSuccess.
                        try {
                            String result = response.body().string();
                            LogUtil.d("apkUpdateEntity entity:" + result);

                            ApkUpdateEntity apkUpdateEntity = new Gson().fromJson(result, ApkUpdateEntity.class);
                            onCheckAppVersionResult.onCheckSuccess(apkUpdateEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onCheckAppVersionResult.onCheckFail(e.getMessage());
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        LogUtil.d("apkUpdateEntity fail:" + e.getMessage());
                        onCheckAppVersionResult.onCheckFail(e.getMessage());
                    }
                });
    }

    /**
     * getData() must be non-null, as in an entity from checkApkUpdate. The handler must handle
     * both messageIdProgress and the download-fail message id.
     */
    public void dowloadApp(Context context, Handler handler, ApkUpdateEntity apkUpdateEntity, int messageIdProgress) {
        HttpManager.getInstance().downLoadAppFromOpenPlatform(apkUpdateEntity.getData().getFileId(), new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                LogUtil.d("升级->下载app请求成功,开始下载...." + response.code());
                // The open response goes to writePhoneAppFile together with the handler and
                // progress id, so it can report progress while writing.
                OkHttpUtils.getInstance().writePhoneAppFile(context
                        , response
                        , "app"
                        , apkUpdateEntity
                        , handler
                        , messageIdProgress);
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("下载app请求失败:" + e.getMessage());
                // sendToTarget delivers the failure to the handler's own thread.
                handler.obtainMessage(Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL).sendToTarget();
            }
        });
    }

    /**
     * 今天是否已经检测过新版本
     */
    public boolean hasCheckVersionToday(Context context) {
        //获取当天日期
        String currentDay = CalendarDayManager.getInstance().getCurrentDay();
        LogUtil.d("升级->当天时间戳:" + currentDay);

        // The key is today's date string, so a flag saved on an earlier day is stored under
        // another key and this read falls back to false. The result means "ignored today", not
        // "checked today".
        boolean hasIgnor = SharePreferenceUtils.queryBooleanByKeySetBoolean(context, currentDay, false);
        LogUtil.d("升级->用户是否点击过忽略:" + hasIgnor);
        return hasIgnor;
    }

    /**
     * 是否有新版本
     *
     * @return true  有新版本，false 没有
     */
    public boolean hasNewVersion(Context context, ApkUpdateEntity apkUpdateEntity) {
        LogUtil.d("升级->是否有新版本");

        int localVersionCode = GetLocalVerson.getVerson(context).versionCode;
        // The server version string is parsed as an int, so a non-numeric value throws
        // NumberFormatException to the caller. For example, server "15" against local 14 gives
        // 15.0 > 14, which is true, while equal versions give false.
        double sVersionCode = Integer.parseInt(apkUpdateEntity.getData().getAppVersion());
        LogUtil.d("升级->当前版本号:" + localVersionCode + " 服务器版本号:" + sVersionCode);

        if (sVersionCode > localVersionCode) {
            LogUtil.d("升级->版本有更新");
            return true;
        } else {
            LogUtil.d("升级->版本无更新");
            return false;
        }
    }

    public void installApp(Context context, File apkName) {
        LogUtil.d("安装apk开始路径:" + apkName.getAbsolutePath());
        //代码动态检测底层权限
        if (Build.VERSION.SDK_INT >= 26) {
            PackageManager packageManager = context.getPackageManager();
            boolean b = packageManager.canRequestPackageInstalls();
            LogUtil.d("检查安装app权限:" + b);

            if (!b) {//无权限安装app
                LogUtil.d("申请安装app权限");

                // startActivity does not wait for the user's choice, so the install intent below
                // is sent straight after the settings screen opens.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK lets the settings screen start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                CommonUtils.installApp(context, apkName);
            } else {//有权限安装app
                //可以安装app
                CommonUtils.installApp(context, apkName);
            }
        } else {//小版本，直接安装
            //可以安装app
            CommonUtils.installApp(context, apkName);
        }
    }


    /**
     * 展示升级内容
     */
    public void showUpdateContent(Context context, ApkUpdateEntity apkUpdateEntity) {
        LogUtil.d("升级->展示更新内容，弹出强制对话框");
        // Building and showing the screen is left to DialogManager.
        DialogManager.getInstance().startBottomActivityUpdate(context, apkUpdateEntity);
    }

    public void userIgnoreUpdate(Context context) {
        //获取当天日期
        String currentDay = CalendarDayManager.getInstance().getCurrentDay();
        LogUtil.d("升级->当天时间戳:" + currentDay);

        // Writes true under today's key, which is the value hasCheckVersionToday reads back.
        SharePreferenceUtils.saveBooleanByKey(context, currentDay, true);
    }

    /**
     * A successful check calls onCheckSuccess, and a network or parse failure calls onCheckFail
     * with the exception message, which may be null.
     */
    public interface OnCheckAppVersionResult {

        void onCheckSuccess(ApkUpdateEntity apkUpdateEntity);

        void onCheckFail(String errorMsg);
    }

}

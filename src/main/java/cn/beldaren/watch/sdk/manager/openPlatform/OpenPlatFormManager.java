/*
 * Handles the open-platform network calls for a watch SDK. It downloads an app package by file id,
 * resolves that package's local path and sends a developer login request. Each request goes
 * through the HttpManager singleton with a MyNetCall callback. Success and failure results are
 * only logged, and writing the downloaded file is handed to OkHttpUtils.
 */
package cn.beldaren.watch.sdk.manager.openPlatform;

import android.content.Context;
import android.os.Handler;

import cn.beldaren.watch.sdk.entitiy.DeveloperLoginScan;
import cn.beldaren.watch.sdk.entitiy.DeveloperLoginSuccessEntity;
import cn.beldaren.watch.sdk.entitiy.DeveloperScanDownloadEntity;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;
import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description :第三方平台相关
 */
public class OpenPlatFormManager {

    private static OpenPlatFormManager instance;

    public static OpenPlatFormManager getInstance() {

        // Locks on the class on every call, so concurrent first callers still create only one
        // instance.
        synchronized (OpenPlatFormManager.class) {
            if (instance == null) {
                instance = new OpenPlatFormManager();
            }
        }

        return instance;
    }

    /**
     * 下载第三方平台安装包
     *
     * @param context
     */
    public void downloadAppFromOpenPlatform(Context context, DeveloperScanDownloadEntity developerScanDownloadEntity,Handler handler,int messageIdProgress) {

        // The file id in the scanned entity's business data selects the package to request; the
        // context, handler and progress message id are only passed on to the file writer.
        HttpManager.getInstance().downLoadAppFromOpenPlatform(developerScanDownloadEntity.getBusinessData().getFileId(), new OkHttpUtils.MyNetCall() {
            @Override
            public void success(final Call call, Response response) throws IOException {

                LogUtil.d("下载app请求成功,开始下载....");
                // The file is written under the directory name "appList", the same name
                // sendAppToWatch uses to look the file up.
                OkHttpUtils.getInstance().writeWatchAppFile(context, response, "appList", developerScanDownloadEntity,handler,messageIdProgress);
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failed request is only logged, so the handler gets no message from this
                // method.
                LogUtil.d("下载app请求失败:" + e.getMessage());
            }
        });
    }

    /**
     * 发送安装包到手表
     */
    public void sendAppToWatch(Context context, DeveloperScanDownloadEntity developerScanDownloadEntity) {

        String path = FileUtils.getDirAndCreate(context, "appList");

        // The local file name is the same file id used for the download request.
        File file = new File(path, developerScanDownloadEntity.getBusinessData().getFileId());
        LogUtil.d("发送app的本地路径:" + file.getPath());

    }

    public void loginDeveloperOpenPlatform(DeveloperLoginScan developerLoginScan) {


        HttpManager.getInstance().developerLoginVsCode(developerLoginScan, new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                // Gson parses the body read as one string, and malformed JSON makes it throw here.
                DeveloperLoginSuccessEntity successEntity = new Gson().fromJson(response.body().string(), DeveloperLoginSuccessEntity.class);

                LogUtil.d("开放平台登陆请求成功:" + successEntity.toString());

            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("开放平台登陆请求失败:" + e.getMessage());
            }
        });


    }
}

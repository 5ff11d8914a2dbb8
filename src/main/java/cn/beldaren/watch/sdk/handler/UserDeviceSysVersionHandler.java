/*
 * Drives a firmware update as a chain of messages on one main-looper handler: a list request picks
 * the highest version the server offers, the package is downloaded with progress, then streamed to
 * the watch on a worker thread, and each stage posts the next message. Network and transfer
 * callbacks never touch the page themselves; they post here, so all page updates happen on the
 * main thread. setContext must run first, because every step reads the stored application context.
 * After a finished update the new version is saved and becomes the version the next list request
 * sends.
 */
package cn.beldaren.watch.sdk.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.entitiy.OtaListRequestEntity;
import cn.beldaren.watch.sdk.entitiy.OtaListResponse;
import cn.beldaren.watch.sdk.huabaoImpl.translate.TranslateCallback;
import cn.beldaren.watch.sdk.huabaoImpl.translate.TranslateManager;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;
import cn.beldaren.watch.sdk.ui.UserDeviceSysVersionActivity;
import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 固件升级: 向服务器请求OTA升级包列表, 下载较新的升级包, 传给手表, 每一步显示在固件版本页面上.
 * 页面关闭后升级仍继续, 只是不再刷新页面.
 */
public class UserDeviceSysVersionHandler extends Handler {

    /**
     * Shared single instance, created under a class lock on each getInstance call.
     */
    private static UserDeviceSysVersionHandler instance;
    private UserDeviceSysVersionActivity mActivity;
    private Context mContext;

    private UserDeviceSysVersionHandler() {
        super(Looper.getMainLooper());
    }

    public static UserDeviceSysVersionHandler getInstance() {
        synchronized (UserDeviceSysVersionHandler.class) {
            if (instance == null) {
                instance = new UserDeviceSysVersionHandler();
            }
        }
        return instance;
    }

    /**
     * A null activity detaches the page but keeps the earlier application context, so an update
     * already running can still save its results.
     */
    public void setContext(UserDeviceSysVersionActivity activity) {
        mActivity = activity;
        if (activity != null) {
            mContext = activity.getApplicationContext();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.d("固件升级消息:" + msg.what);
        switch (msg.what) {
            case Constant.MESSAGE_ID_OTA_LIST_REQUEST:
                requestOtaList();
                break;
            case Constant.MESSAGE_ID_OTA_START: {
                OtaListResponse.DataBean bean = (OtaListResponse.DataBean) msg.obj;
                // Page updates are optional everywhere: with no page attached, the chain still
                // runs and only the stored results change.
                if (mActivity != null) {
                    mActivity.setUpdatingVersion(bean.getVersion());
                    // The chosen version is shown as the one being installed before the download
                    // begins.
                    mActivity.showOtaProgressStatus(mContext.getString(R.string.str_ota_downloading));
                    mActivity.refreshUI(true);
                }
                downloadOtaPackage(bean);
                break;
            }
            case Constant.MESSAGE_ID_OTA_UPLOAD_PACKAGE_PROGRESS:
                if (mActivity != null) {
                    mActivity.refreshProgress(msg.arg1);
                }
                // Download progress at 100 or above starts the watch transfer, passing on the same
                // obj the progress message carried.
                if (msg.arg1 >= 100) {
                    obtainMessage(Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH, msg.obj).sendToTarget();
                }
                break;
            case Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH:
                if (mActivity != null) {
                    mActivity.showOtaProgressStatus(mContext.getString(R.string.str_ota_transferring));
                    mActivity.refreshProgress(0);
                }
                pushToWatch((OtaListResponse.DataBean) msg.obj);
                break;
            case Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_PROGRESS:
                if (mActivity != null) {
                    mActivity.refreshProgress(msg.arg1);
                }
                break;
            case Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_FINISH:
                // Saving the version here makes it the current version for the next requestOtaList
                // call; the notification text is kept for whoever reads it later.
                SharePreferenceUtils.saveStringByKey(mContext, "otaVersion", ((OtaListResponse.DataBean) msg.obj).getVersion());
                SharePreferenceUtils.saveStringByKey(mContext, "otaUpdateNotification", mContext.getString(R.string.str_ota_finish));
                showDefault(R.string.str_ota_finish);
                if (mActivity != null) {
                    mActivity.refreshCurrentVersion();
                }
                break;
            case Constant.MESSAGE_ID_OTA_CURRENT_VERSION_IS_NEWEST:
                showDefault(R.string.device_manage_watch_newest_version);
                break;
            case Constant.MESSAGE_ID_OTA_GET_OTA_VERSION_FAIL:
                showDefault(R.string.str_ota_list_fail);
                break;
            case Constant.MESSAGE_ID_OTA_UPDATE_FAIL:
            case Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_ERROR:
                showDefault(R.string.str_ota_fail);
                break;
            default:
                break;
        }
    }

    /**
     * With a page attached it resets to idle showing the status text; without one it clears the
     * stored update flag instead.
     */
    private void showDefault(int statusText) {
        if (mActivity != null) {
            mActivity.resetOtaDefaultUiWithStatusText(mContext.getString(statusText));
        } else {
            SharePreferenceUtils.saveBooleanByKey(mContext, "otaUpdateFlag", false);
        }
    }

    /**
     * 以手表当前版本请求升级包列表, 取其中最新的版本
     */
    private void requestOtaList() {
        String version = SharePreferenceUtils.queryStringByKey(mContext, "otaVersion");
        // The request carries a fixed model string and the version saved by the last finished
        // update.
        HttpManager.getInstance().requestOtaList(new OtaListRequestEntity("W100", version), new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // A body that fails to parse leaves otaList null and is reported like a code other
                // than "0", as a list failure.
                OtaListResponse otaList = null;
                try {
                    otaList = new Gson().fromJson(response.body().string(), OtaListResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (otaList == null || !"0".equals(otaList.getCode())) {
                    obtainMessage(Constant.MESSAGE_ID_OTA_GET_OTA_VERSION_FAIL).sendToTarget();
                    return;
                }
                OtaListResponse.DataBean newest = null;
                // Keeps the entry with the highest version; an empty or missing list means there
                // is nothing to install and is reported as already newest.
                if (otaList.getData() != null) {
                    for (OtaListResponse.DataBean bean : otaList.getData()) {
                        if (newest == null || compareVersion(bean.getVersion(), newest.getVersion()) > 0) {
                            newest = bean;
                        }
                    }
                }
                if (newest == null) {
                    obtainMessage(Constant.MESSAGE_ID_OTA_CURRENT_VERSION_IS_NEWEST).sendToTarget();
                } else {
                    obtainMessage(Constant.MESSAGE_ID_OTA_START, newest).sendToTarget();
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("获取ota升级包列表失败:" + e.getMessage());
                obtainMessage(Constant.MESSAGE_ID_OTA_GET_OTA_VERSION_FAIL).sendToTarget();
            }
        });
    }

    /**
     * Compares dot-separated parts numerically, falling back to string order for a non-numeric
     * part; when all shared parts match, more parts wins. Examples: "1.10" vs "1.9" gives 10 > 9,
     * positive; "1.2" vs "1.2.0" ties on two parts, then 2 < 3 parts, negative; "1.a" vs "1.b"
     * compares as strings, negative.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
            int c;
            try {
                c = Long.compare(Long.parseLong(pa[i]), Long.parseLong(pb[i]));
            } catch (NumberFormatException e) {
                c = pa[i].compareTo(pb[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(pa.length, pb.length);
    }

    private void downloadOtaPackage(final OtaListResponse.DataBean bean) {
        // The package is fetched by its file id; writeOtaFile saves it under the OTA folder and
        // reports progress to this handler with the upload-progress id.
        OkHttpUtils.getInstance().downLoad(Url.URL_GET_XIAO_MI_FILE_DOWNLOAD + bean.getFileId(), new OkHttpUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                OkHttpUtils.getInstance().writeOtaFile(mContext, response, Constant.OPEN_OTA_PACKAGE_FATHER_NAME, bean,
                        UserDeviceSysVersionHandler.this, Constant.MESSAGE_ID_OTA_UPLOAD_PACKAGE_PROGRESS);
            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtil.d("下载ota升级包失败:" + e.getMessage());
                obtainMessage(Constant.MESSAGE_ID_OTA_UPDATE_FAIL).sendToTarget();
            }
        });
    }

    private void pushToWatch(final OtaListResponse.DataBean bean) {
        // The file is looked up under the same folder name and file id the download used, so both
        // must stay in step.
        final File file = new File(FileUtils.getDirAndCreate(mContext, Constant.OPEN_OTA_PACKAGE_FATHER_NAME), bean.getFileId());
        // The transfer runs on its own thread, and each callback only posts a message, so
        // progress, finish and failure reach the page on the main looper.
        new Thread(() -> TranslateManager.getInstance().translateFile(file, Constant.OTA_FILE_TYPE_QUAN_LIANG, new TranslateCallback() {
            @Override
            public void onWaitWatchStartOta() {
                LogUtil.d("ota:等待手表开始升级");
            }

            @Override
            public void onTranslateStart() {
                LogUtil.d("ota:开始传输");
            }

            @Override
            public void onTranslateProgress(int progress) {
                obtainMessage(Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_PROGRESS, progress, 0).sendToTarget();
            }

            @Override
            public void onTranslateFinish() {
                obtainMessage(Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_FINISH, bean).sendToTarget();
            }

            @Override
            public void onTranslateFail(int code) {
                LogUtil.d("ota:传输失败 " + code);
                obtainMessage(Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_ERROR).sendToTarget();
            }

            // Loading progress is not shown; only a loading failure ends the update.
            @Override
            public void onLoadFile(int progress) {
            }

            @Override
            public void onLoadFileFail() {
                obtainMessage(Constant.MESSAGE_ID_OTA_PUSH_TO_WATCH_ERROR).sendToTarget();
            }
        }), "ota push").start();
    }
}

/*
 * Launches the SDK's BottomActivity screens and builds loading dialogs, all from one lazily
 * created shared instance. Each launch method builds an explicit Intent to BottomActivity with an
 * integer "type" extra, which is the only thing that tells the launches apart, plus any data the
 * screen needs. Some methods first drop the request when the context is null, or when
 * HuabaoApplication reports the app is not in the foreground. Three of them add
 * FLAG_ACTIVITY_NEW_TASK so they can start from a non-Activity context.
 */
package cn.beldaren.watch.sdk.manager.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class DialogManager {
    private static DialogManager instance;

    private DialogManager() {
    }

    /**
     * The null check is repeated inside the lock on the DialogInterface class object, so a thread
     * that waited on the lock does not build a second instance after another thread already did.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogInterface.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the activity is null, so callers must check before showing it; otherwise
     * the dialog hides its text line and keeps the Builder default of not cancelling on an outside
     * touch.
     */
    public LoadingDialog createLoadingDialog(Activity act, boolean isCancelable) {
        if (act == null) {
            LogUtil.d("nfc 页面为空");
            return null;
        }
        //创建LoadingDialog
        LoadingDialog loadingDialog = new LoadingDialog.Builder(act)
                .setShowMessage(false)
                .setCancelable(isCancelable).create();
        return loadingDialog;
    }

    public void startBottomActivityBlePairConfirm(Context context) {
        if (context == null) {
            LogUtil.d("蓝牙配对确认弹窗上下文为空");
            return;
        }
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 11);
        // Started from the broadcast receivers, whose context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the context without a null check and adds no NEW_TASK flag, so the context must be a
     * non-null Activity; the update entity travels as a Serializable under "apkUpdateEntity".
     */
    public void startBottomActivityUpdate(Context context, ApkUpdateEntity apkUpdateEntity) {
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 10);
        Bundle bundle = new Bundle();
        bundle.putSerializable("apkUpdateEntity", apkUpdateEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void startBottomActivityWhileBatteryOptimization(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 7);
        context.startActivity(intent);
    }

    public void startBottomActivityWhileBleException(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 4);
        context.startActivity(intent);
    }

    /**
     * Has the same preconditions as the update launch; both names go in as plain string extras and
     * may be null.
     */
    public void startBottomActivityWhileDevStart(Context context, String newName, String oldName) {
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("newName", newName);
        intent.putExtra("oldName", oldName);
        context.startActivity(intent);
    }

    /**
     * Returns without doing anything while the app is in the background, so the prompt is not
     * queued to appear later.
     */
    public void startBottomActivityWhileGpsSwitchedOff(Context context) {
        if (!HuabaoApplication.isForeground()) {
            LogUtil.d("app在后台不弹出弹窗");
            return;
        }
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 5);
        // Started from the broadcast receivers, whose context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startBottomActivityWhileNetworkInvalid(Context mActivity) {
        if (!HuabaoApplication.isForeground()) {
            LogUtil.d("app在后台不弹出弹窗");
            return;
        }
        Intent intent = new Intent(mActivity, BottomActivity.class);
        intent.putExtra("type", 6);
        // Started from the broadcast receivers, whose context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * The foreground check runs before the null check, so a call made in the background returns
     * without touching the context.
     */
    public void startBottomActivityWhileUnsupportedCard(Context context) {
        if (!HuabaoApplication.isForeground()) {
            LogUtil.d("app在后台不弹出弹窗");
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BottomActivity.class);
        intent.putExtra("type", 8);
        context.startActivity(intent);
    }

}

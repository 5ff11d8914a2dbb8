/*
 * On every broadcast it gets, checks network availability through OkHttpUtils. With no network, it
 * opens the SDK's bottom network prompt; otherwise it posts a CloseActivityEntity with code 6 on
 * EventBus.
 */
package cn.beldaren.watch.sdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.http.OkHttpUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("网络状态改变");
        // The intent is not read, so any action this receiver is registered for triggers the same
        // check.
        if (!OkHttpUtils.isNetworkAvailable(context)) {
            LogUtil.d("网络状态连接断开");
            DialogManager.getInstance().startBottomActivityWhileNetworkInvalid(context);
        } else {
            LogUtil.d("网络状态连接成功");
            EventBus.getDefault().post(new CloseActivityEntity(6));

        }
    }
}

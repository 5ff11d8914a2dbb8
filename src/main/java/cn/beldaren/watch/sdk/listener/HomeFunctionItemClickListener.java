/*
 * Handles taps on the home function grid by position. Position 0 always opens
 * NotificationManageActivity. Position 1 opens ClockManageActivity only while BTClient reports a
 * working state. Position 2 opens UserDeviceManageActivity only when WatchBindManager finds a
 * bound watch. When either check fails, a message is posted to MainHandler instead of starting a
 * screen. Positions from 3 up do nothing.
 */
package cn.beldaren.watch.sdk.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.ui.NotificationManageActivity;
import cn.beldaren.watch.sdk.ui.UserDeviceManageActivity;
import cn.beldaren.watch.sdk.ui.clock.ClockManageActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 首页四大功能的item点击监听
 */

public class HomeFunctionItemClickListener implements AdapterView.OnItemClickListener {
    private Context mContext;

    public HomeFunctionItemClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("click function item positon:" + position);
        switch (position) {
            case 0:
                Intent intent = new Intent(mContext, NotificationManageActivity.class);
                mContext.startActivity(intent);
                break;

            case 1:
                // The link state is checked on every tap rather than cached, so a dropped
                // connection is seen at the next tap.
                if (BTClient.getInstance().getBtState().isWorking()) {
                    Intent intent1 = new Intent(mContext, ClockManageActivity.class);
                    mContext.startActivity(intent1);
                } else {
                    // 手表未连接提示
                    Message message = MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN);
                    // sendToTarget delivers the message to MainHandler, the handler that obtained
                    // it. MainHandler decides what is shown for MESSAGE_ID_BLE_DIS_NOT_OPEN.
                    message.sendToTarget();
                }
                break;

            case 2:
                // The bind check needs the context and runs on every tap, so a watch bound or
                // unbound since the last tap is taken into account.
                if (WatchBindManager.getInstance().hasBindWatch(mContext)) {
                    Intent intentEquipment = new Intent(mContext, UserDeviceManageActivity.class);
                    mContext.startActivity(intentEquipment);
                } else {
                    // The text, which says no device is bound, is carried as the message obj, with
                    // MESSAGE_ID_TOAST_CONTENT as its what.
                    Message message = MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, "未绑定任何设备");
                    message.sendToTarget();
                }
                break;

            default:
                break;
        }
    }
}

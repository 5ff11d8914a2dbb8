/*
 * Reacts to location-provider changes by checking whether location is enabled overall. When it is
 * off, it opens the SDK's bottom prompt screen. When it is on, it posts a CloseActivityEntity on
 * the default EventBus.
 */
package cn.beldaren.watch.sdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.gaode2.MyLocationManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Responsible for handling GPS changes
 */
public class GpsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // matches treats the constant as a regular expression; its dots match any character, but
        // the exact action string still matches.
        if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            //定位服务状态改变
            LogUtil.d("定位开关状态改变");
            // The current overall state is checked on each change rather than read from the
            // intent, so toggling any provider yields the combined result.
            if (!MyLocationManager.isLocationEnabled(context)) {
                //定位服务已关闭
                LogUtil.d("定位未打开");
                DialogManager.getInstance().startBottomActivityWhileGpsSwitchedOff(context);
            } else {
                //定位服务已开启
                LogUtil.d("定位已打开");
                // Posts CloseActivityEntity with code 5 through EventBus. NetReceiver posts the same
                // type with code 6.
                EventBus.getDefault().post(new CloseActivityEntity(5));
            }
        }
    }
}

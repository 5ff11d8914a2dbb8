/*
 * Implements the BLE wrapper for this watch by building its command objects and sending them
 * through MessageManager; init stores the context and setTime syncs the watch clock.
 */
package cn.beldaren.watch.sdk.huabaoImpl.bleSdkWrapper;

import android.content.Context;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.interfac.bleSdkWrapper.BleCallback;
import cn.beldaren.watch.sdk.interfac.bleSdkWrapper.BleSdkWrapper;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.CommandTimeSync;

import java.util.TimeZone;

/**
 * This watch's commands, sent through MessageManager.
 */
public class HuabaoImpl implements BleSdkWrapper {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Sets the watch clock to the phone's time and zone; the callback gets whether it was queued.
     */
    @Override
    public void setTime(BleCallback callback) {
        long now = System.currentTimeMillis();
        CommandTimeSync timeSync = new CommandTimeSync();
        // Seconds since the epoch in an int; the zone offset is the current one including daylight
        // saving, for example UTC+8 gives 28800000 ms / 1000 = 28800.
        timeSync.time_s = (int) (now / 1000L);
        timeSync.time_zone_s = TimeZone.getDefault().getOffset(now) / 1000;
        LogUtil.d("同步时间给手表:" + timeSync.time_s + " 时区:" + timeSync.time_zone_s);
        boolean sent = MessageManager.getInstance().sendMessage(timeSync);
        // Callers may pass null to skip the report.
        if (callback != null) {
            callback.complete(CatagoryEnum.COMMANDTIMESYNC, sent);
        }
    }
}

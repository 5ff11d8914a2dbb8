package cn.beldaren.watch.sdk.manager.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Alarm and reminder changes sent to the watch. First cut, only so that utils.RandomUtils (which
 * the BLE classes log through) compiles: the alarm messages and their answers are issue 9's, and
 * until they are here no alarm reaches the watch, which the listener is told.
 */
public class ClockAgendaCrudUtils {

    private static ClockAgendaCrudUtils instance;

    public static ClockAgendaCrudUtils getInstance() {
        synchronized (ClockAgendaCrudUtils.class) {
            if (instance == null) {
                instance = new ClockAgendaCrudUtils();
            }
        }
        return instance;
    }

    public void setAlarmToWatchByPhone(ClockListEntity clockListEntity, OnCrudClockDataListener listener) {
        LogUtil.d("闹钟未发送给手表:" + clockListEntity);
        listener.onCrudClockFail(-1);
    }
}

/*
 * Receives clock entries one by one, then a finish call after the last one.
 */
package cn.beldaren.watch.sdk.listener.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

public interface OnGetClockDataListener {
    void onGetClockData(ClockListEntity clockListEntity);
    void onGetClockDateFinish();
}

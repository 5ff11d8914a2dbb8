/*
 * Receives alarm entities read from the watch, then a separate finish signal.
 */
package cn.beldaren.watch.sdk.interfac.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

public interface OnGetClockDataListener {

    void onGetClockData (ClockListEntity watchClockListEntity);

    void onGetClockDateFinish ();
}

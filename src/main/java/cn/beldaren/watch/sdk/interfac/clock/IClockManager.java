/*
 * Declares alarm operations on a watch: update, add or delete one ClockListEntity with a change
 * listener, and request the alarm list.
 */
package cn.beldaren.watch.sdk.interfac.clock;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

public interface IClockManager {

    void updateAlarm(ClockListEntity alarmListEntity, OnCrudClockDataListener listener);

    void addAlarm(ClockListEntity alarmListEntity, OnCrudClockDataListener listener);

    void deleteAlarm(ClockListEntity alarmListEntity, OnCrudClockDataListener listener);

    void requestClockListToWatch(OnGetClockDataListener listener);
}

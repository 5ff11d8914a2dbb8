/*
 * Single-method callback that delivers a Sensor_data_battery message.
 */
package cn.beldaren.watch.sdk.interfac.watchbattery;

import cn.beldaren.watch.w100.messages.Sensor_data_battery;

public interface OnWatchBatteryListener {

    void onWatchBattery (Sensor_data_battery watchBattery);
}

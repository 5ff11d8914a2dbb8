/*
 * Receives the data requested through startSyncRightNowData. It has one method per message type:
 * Sensor_data_daily_hrate, Sensor_data_daily_spo and Sensor_data_daily_active_sum. An implementer
 * must handle each of the three.
 */
package cn.beldaren.watch.sdk.interfac.syncdata;

import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;

public interface SyncRightNowDataCallback {

    void onDailyHrate (Sensor_data_daily_hrate sensorDataDailyHrate);

    void onDailySpo (Sensor_data_daily_spo sensorDataDailySpo);

    void onDailyActiveSum (Sensor_data_daily_active_sum sensorDataDailyActiveSum);



}

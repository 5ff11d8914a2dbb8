/*
 * Pairs the inherited row id, user and device with one daily-activity summary message, allocated
 * at construction so getSensor_data_daily_active_sum never returns null unless the setter is
 * handed null.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_active_sum;

public class DailyActiveEntity extends FromWatchEntity {
    private Sensor_data_daily_active_sum sensor_data_daily_active_sum = new Sensor_data_daily_active_sum();

    public Sensor_data_daily_active_sum getSensor_data_daily_active_sum() {
        return sensor_data_daily_active_sum;
    }

    public void setSensor_data_daily_active_sum(Sensor_data_daily_active_sum sensor_data_daily_active_sum) {
        this.sensor_data_daily_active_sum = sensor_data_daily_active_sum;
    }
}

/*
 * Pairs the inherited row id, user and device with one daily resting-heart-rate message, allocated
 * at construction so the getter is non-null unless set to null.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_rhr;

public class DailyRhrEntity extends FromWatchEntity {
    private Sensor_data_daily_rhr sensor_data_daily_rhr = new Sensor_data_daily_rhr();

    public Sensor_data_daily_rhr getSensor_data_daily_rhr() {
        return sensor_data_daily_rhr;
    }

    public void setSensor_data_daily_rhr(Sensor_data_daily_rhr sensor_data_daily_rhr) {
        this.sensor_data_daily_rhr = sensor_data_daily_rhr;
    }
}

/*
 * Pairs the inherited row id, user and device with one daily heart-rate message, created up front
 * so the getter returns a usable object before any setter call.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_hrate;

public class DailyHrateEntity extends FromWatchEntity {
    private Sensor_data_daily_hrate sensor_data_daily_hrate = new Sensor_data_daily_hrate();

    public Sensor_data_daily_hrate getSensor_data_daily_hrate() {
        return sensor_data_daily_hrate;
    }

    public void setSensor_data_daily_hrate(Sensor_data_daily_hrate sensor_data_daily_hrate) {
        this.sensor_data_daily_hrate = sensor_data_daily_hrate;
    }
}

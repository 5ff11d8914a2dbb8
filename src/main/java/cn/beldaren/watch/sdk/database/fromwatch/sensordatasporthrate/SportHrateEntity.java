/*
 * Pairs the inherited row id, user and device with one sport heart-rate message, allocated at
 * construction so handlers can write its fields without creating it first.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_hrate;

public class SportHrateEntity extends FromWatchEntity {
    private Sensor_data_sport_hrate sensor_data_sport_hrate = new Sensor_data_sport_hrate();

    public Sensor_data_sport_hrate getSensor_data_sport_hrate() {
        return sensor_data_sport_hrate;
    }

    public void setSensor_data_sport_hrate(Sensor_data_sport_hrate sensor_data_sport_hrate) {
        this.sensor_data_sport_hrate = sensor_data_sport_hrate;
    }
}

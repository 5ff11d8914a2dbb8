/*
 * Pairs the inherited row id, user and device with one sport-mode message, created with the entity
 * so the getter never starts out null.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_sport_mode;

public class SportModeEntity extends FromWatchEntity {
    private Sensor_data_sport_mode sensor_data_sport_mode = new Sensor_data_sport_mode();

    public Sensor_data_sport_mode getSensor_data_sport_mode() {
        return sensor_data_sport_mode;
    }

    public void setSensor_data_sport_mode(Sensor_data_sport_mode sensor_data_sport_mode) {
        this.sensor_data_sport_mode = sensor_data_sport_mode;
    }
}

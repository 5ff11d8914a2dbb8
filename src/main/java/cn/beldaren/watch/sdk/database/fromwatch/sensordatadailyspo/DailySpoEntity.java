/*
 * Pairs the inherited row id, user and device with one daily blood-oxygen message, created with
 * the entity so its getter has an object to return.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sensor_data_daily_spo;

public class DailySpoEntity extends FromWatchEntity {
    private Sensor_data_daily_spo sensor_data_daily_spo = new Sensor_data_daily_spo();

    public Sensor_data_daily_spo getSensor_data_daily_spo() {
        return sensor_data_daily_spo;
    }

    public void setSensor_data_daily_spo(Sensor_data_daily_spo sensor_data_daily_spo) {
        this.sensor_data_daily_spo = sensor_data_daily_spo;
    }
}

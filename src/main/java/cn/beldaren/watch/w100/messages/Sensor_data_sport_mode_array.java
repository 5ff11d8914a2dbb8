/*
 * Holds a list of Sensor_data_sport_mode samples; SyncBase loads and packs each one whole.
 */
package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_sport_mode_array extends SyncBase<Sensor_data_sport_mode> {

    public Sensor_data_sport_mode_array() {
        super(Sensor_data_sport_mode.class);
        catagory = CatagoryEnum.SENSOR_DATA_SPORT_MODE_ARRAY;
    }
}

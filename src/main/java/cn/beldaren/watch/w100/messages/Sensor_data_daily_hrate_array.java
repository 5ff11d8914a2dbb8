/*
 * Holds a list of Sensor_data_daily_hrate samples; SyncBase loads and packs each one whole.
 */
package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_hrate_array extends SyncBase<Sensor_data_daily_hrate> {

    public Sensor_data_daily_hrate_array() {
        super(Sensor_data_daily_hrate.class);
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_HRATE_ARRAY;
    }
}

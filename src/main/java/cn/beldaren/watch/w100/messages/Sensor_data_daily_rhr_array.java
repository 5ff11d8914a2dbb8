/*
 * Holds a list of Sensor_data_daily_rhr samples; SyncBase loads and packs each one whole.
 */
package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_rhr_array extends SyncBase<Sensor_data_daily_rhr> {

    public Sensor_data_daily_rhr_array() {
        super(Sensor_data_daily_rhr.class);
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_RHR_ARRAY;
    }
}

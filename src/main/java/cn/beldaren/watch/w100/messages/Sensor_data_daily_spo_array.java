/*
 * Holds a list of Sensor_data_daily_spo samples; SyncBase loads and packs each one whole.
 */
package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_spo_array extends SyncBase<Sensor_data_daily_spo> {

    public Sensor_data_daily_spo_array() {
        super(Sensor_data_daily_spo.class);
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_SPO_ARRAY;
    }
}

/*
 * A list of Sensor_data_daily_active_sum records; SyncBase creates each element from the class
 * given here.
 */
package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_active_array extends SyncBase<Sensor_data_daily_active_sum> {

    public Sensor_data_daily_active_array() {
        super(Sensor_data_daily_active_sum.class);
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_ARRAY;
    }
}

/*
 * Day totals of distance in metres, steps, calories and a count, placed after the inherited sample
 * time. load reads the four totals in the same order put writes them. Swapping a line in only one
 * method moves every later value into the wrong field.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_active_sum extends Sensor_data {
    public int sum_distance_m;
    public int sum_step;
    public int sum_calorie;
    public int sum_times;

    public Sensor_data_daily_active_sum() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_ACTIVE_SUM;
    }

    @Override
    public Sensor_data_daily_active_sum load(MessageUnpacker unpacker) throws IOException {
        // super.load must run first, because the stream holds the base fields before these four.
        super.load(unpacker);
        sum_distance_m = (int) unpacker.unpackLong();
        sum_step = (int) unpacker.unpackLong();
        sum_calorie = (int) unpacker.unpackLong();
        sum_times = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(sum_distance_m);
        packer.packLong(sum_step);
        packer.packLong(sum_calorie);
        packer.packLong(sum_times);
        return true;
    }
}

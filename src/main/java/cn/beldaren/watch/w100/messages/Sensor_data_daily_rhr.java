/*
 * One rhr value after the inherited sample time. load and put handle the base fields through super
 * before this value, so the two methods stay mirror images.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_rhr extends Sensor_data {
    public int rhr;

    public Sensor_data_daily_rhr() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_RHR;
    }

    @Override
    public Sensor_data_daily_rhr load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The long read from the stream is narrowed to int, so an out-of-range value wraps.
        rhr = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(rhr);
        return true;
    }
}

/*
 * One spo value after the inherited sample time. The base fields go first through super in both
 * load and put, and spo follows as the only field of its own.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_spo extends Sensor_data {
    public int spo;

    public Sensor_data_daily_spo() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_SPO;
    }

    @Override
    public Sensor_data_daily_spo load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The long read from the stream is narrowed to int, so an out-of-range value wraps.
        spo = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(spo);
        return true;
    }
}

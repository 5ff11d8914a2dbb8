/*
 * One heart-rate reading tied to its sample time. The single hrate value comes after the inherited
 * fields, in load and in put alike.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_daily_hrate extends Sensor_data {
    public int hrate;

    public Sensor_data_daily_hrate() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_DAILY_HRATE;
    }

    @Override
    public Sensor_data_daily_hrate load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        hrate = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // packLong uses the shortest MessagePack integer form, so a value such as 72 takes one
        // byte.
        packer.packLong(hrate);
        return true;
    }
}

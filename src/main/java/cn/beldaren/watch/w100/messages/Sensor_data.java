package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Base of the Sensor_data_* samples: each carries the time (s) it was taken, the key of its table.
 */
public class Sensor_data extends MessageBase {
    public int update_timestamp;

    public Sensor_data() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA;
    }

    @Override
    public Sensor_data load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        update_timestamp = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(update_timestamp);
        return true;
    }
}

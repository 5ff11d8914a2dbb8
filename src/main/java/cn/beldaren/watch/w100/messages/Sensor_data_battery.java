/*
 * Battery sample that extends the timed Sensor_data. load and put handle the inherited fields
 * first through super, then level, then charging. Both ends of the link must use that same order.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * level 0-100; charging 1 not charging, 2 charging, 0 unknown.
 */
public class Sensor_data_battery extends Sensor_data {
    public int level;
    public int charging;

    public Sensor_data_battery() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_BATTERY;
    }

    @Override
    public Sensor_data_battery load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The cast keeps only the low 32 bits, so a value outside the int range would wrap.
        level = (int) unpacker.unpackLong();
        charging = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(level);
        packer.packLong(charging);
        return true;
    }
}

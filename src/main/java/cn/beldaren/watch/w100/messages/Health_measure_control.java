/*
 * Turns the watch's live sample stream on or off with one integer, control, placed after the base
 * header.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Turns the watch's real-time stream of daily samples on (1) or off (0).
 */
public class Health_measure_control extends MessageBase {
    public int control;

    public Health_measure_control() {
        super();
        catagory = CatagoryEnum.HEALTH_MEASURE_CONTROL;
    }

    @Override
    public Health_measure_control load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // Only the low 32 bits survive the cast, which leaves the values 1 and 0 unchanged.
        control = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(control);
        return true;
    }
}

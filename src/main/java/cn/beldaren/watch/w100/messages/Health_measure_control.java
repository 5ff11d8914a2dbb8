package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

/**
 * Turns the watch's real-time stream of daily samples on (1) or off (0).
 */
public class Health_measure_control extends MessageBase {
    public int control;

    public Health_measure_control() {
        super();
        catagory = 90208;
    }

    @Override
    public Health_measure_control load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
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

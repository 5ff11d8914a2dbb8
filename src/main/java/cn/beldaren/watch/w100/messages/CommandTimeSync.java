/*
 * Packs a clock setting as two integers after the base header, time_s before time_zone_s, and
 * reads them back in that order.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Sets the watch clock: unix seconds and the zone's offset from UTC in seconds.
 */
public class CommandTimeSync extends MessageBase {
    public int time_s;
    public int time_zone_s;

    public CommandTimeSync() {
        super();
        catagory = CatagoryEnum.COMMANDTIMESYNC;
    }

    @Override
    public CommandTimeSync load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        time_s = (int) unpacker.unpackLong();
        // A zone at UTC+8 gives 28800 and one at UTC-5 gives -18000; the signed long and the int
        // cast both keep the sign.
        time_zone_s = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(time_s);
        packer.packLong(time_zone_s);
        return true;
    }
}

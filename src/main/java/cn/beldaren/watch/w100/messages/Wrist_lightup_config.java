/*
 * Raise-to-light switch message: one enable value after the base fields. load and put read and
 * write it at the same position.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Raise-wrist-to-light-up switch: enable 1 on, 0 off.
 */
public class Wrist_lightup_config extends MessageBase {
    public int enable;

    public Wrist_lightup_config() {
        super();
        catagory = CatagoryEnum.WRIST_LIGHTUP_CONFIG;
    }

    @Override
    public Wrist_lightup_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The long is narrowed to int; only small values such as 0 and 1 are packed for this
        // switch.
        enable = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(enable);
        return true;
    }
}

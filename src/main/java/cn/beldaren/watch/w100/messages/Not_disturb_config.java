package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Do not disturb: enable 1 on, 0 off; the watch stays quiet from start_minute to end_minute
 * (minutes of the day).
 * Filled by Gson from the JSON Dart sends, under these names.
 */
public class Not_disturb_config extends MessageBase {
    public int enable;
    public int start_minute;
    public int end_minute;

    public Not_disturb_config() {
        super();
        catagory = CatagoryEnum.NOT_DISTURB_CONFIG;
    }

    @Override
    public Not_disturb_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        enable = (int) unpacker.unpackLong();
        start_minute = (int) unpacker.unpackLong();
        end_minute = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(enable);
        packer.packLong(start_minute);
        packer.packLong(end_minute);
        return true;
    }
}

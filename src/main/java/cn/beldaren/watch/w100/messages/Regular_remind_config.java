package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Regular reminder (remind_type 0 drink water, 1 wash hands): enable 1 on, 0 off; every
 * interval_minute between start_minute and end_minute (minutes of the day).
 * Filled by Gson from the JSON Dart sends, under these names.
 */
public class Regular_remind_config extends MessageBase {
    public int remind_type;
    public int enable;
    public int start_minute;
    public int end_minute;
    public int interval_minute;

    public Regular_remind_config() {
        super();
        catagory = CatagoryEnum.REGULAR_REMIND_CONFIG;
    }

    @Override
    public Regular_remind_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        remind_type = (int) unpacker.unpackLong();
        enable = (int) unpacker.unpackLong();
        start_minute = (int) unpacker.unpackLong();
        end_minute = (int) unpacker.unpackLong();
        interval_minute = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(remind_type);
        packer.packLong(enable);
        packer.packLong(start_minute);
        packer.packLong(end_minute);
        packer.packLong(interval_minute);
        return true;
    }
}

package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Sedentary reminder: enable 1 on, 0 off; reminds after interval_minute of sitting between
 * start_minute and end_minute (minutes of the day).
 * Filled by Gson from the JSON Dart sends, under these names.
 */
public class Sedentary_monitor_config extends MessageBase {
    public int enable;
    public int start_minute;
    public int end_minute;
    public int interval_minute;

    public Sedentary_monitor_config() {
        super();
        catagory = CatagoryEnum.SEDENTARY_MONITOR_CONFIG;
    }

    @Override
    public Sedentary_monitor_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        enable = (int) unpacker.unpackLong();
        start_minute = (int) unpacker.unpackLong();
        end_minute = (int) unpacker.unpackLong();
        interval_minute = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(enable);
        packer.packLong(start_minute);
        packer.packLong(end_minute);
        packer.packLong(interval_minute);
        return true;
    }
}

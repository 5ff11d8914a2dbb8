package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Automatic heart rate measuring: enable 1 on, 0 off; one measure every interval_minute.
 * Filled by Gson from the JSON Dart sends, under these names.
 */
public class Health_measure_config extends MessageBase {
    public int enable;
    public int interval_minute;

    public Health_measure_config() {
        super();
        catagory = CatagoryEnum.HEALTH_MEASURE_CONFIG;
    }

    @Override
    public Health_measure_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        enable = (int) unpacker.unpackLong();
        interval_minute = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(enable);
        packer.packLong(interval_minute);
        return true;
    }
}

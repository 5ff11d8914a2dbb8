package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Menstrual reminder: enable 1 on, 0 off; the last period began at start_time_s (unix seconds),
 * lasts period_days and comes every cycle_days.
 * Filled by Gson from the JSON Dart sends, under these names.
 */
public class Menstrual_remind_config extends MessageBase {
    public int enable;
    public int start_time_s;
    public int period_days;
    public int cycle_days;

    public Menstrual_remind_config() {
        super();
        catagory = CatagoryEnum.MENSTRUAL_REMIND_CONFIG;
    }

    @Override
    public Menstrual_remind_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        enable = (int) unpacker.unpackLong();
        start_time_s = (int) unpacker.unpackLong();
        period_days = (int) unpacker.unpackLong();
        cycle_days = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(enable);
        packer.packLong(start_time_s);
        packer.packLong(period_days);
        packer.packLong(cycle_days);
        return true;
    }
}

package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * A new alarm for the watch; the watch gives it an alarm_id in its ChangeAlarmResponse. Also one
 * entry of a QueryAlarmResponse. cycle_type is Constant.CYCLE_TYPE_*, week_days the OR of
 * Constant.CYCLE_DAY_OF_WEEK_* (Sunday lowest), enable 1 on, 0 off.
 */
public class AddAlarm extends MessageBase {
    public int alarm_id;
    public int hour;
    public int minute;
    public int cycle_type;
    public int week_days;
    public int enable;

    public AddAlarm() {
        super();
        catagory = CatagoryEnum.ADDALARM;
    }

    @Override
    public AddAlarm load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        alarm_id = (int) unpacker.unpackLong();
        hour = (int) unpacker.unpackLong();
        minute = (int) unpacker.unpackLong();
        cycle_type = (int) unpacker.unpackLong();
        week_days = (int) unpacker.unpackLong();
        enable = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(alarm_id);
        packer.packLong(hour);
        packer.packLong(minute);
        packer.packLong(cycle_type);
        packer.packLong(week_days);
        packer.packLong(enable);
        return true;
    }
}

package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * A new reminder for the watch; the watch gives it a reminder_id in its ChangeAlarmResponse. Also
 * one entry of a QueryReminderResponse. trigger_time in seconds since the epoch, cycle_type
 * Constant.CYCLE_TYPE_*, enable 1 on, 0 off.
 */
public class AddReminder extends MessageBase {
    public int reminder_id;
    public int trigger_time;
    public int cycle_type;
    public int enable;
    public String content = "";

    public AddReminder() {
        super();
        catagory = CatagoryEnum.ADDREMINDER;
    }

    @Override
    public AddReminder load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        reminder_id = (int) unpacker.unpackLong();
        trigger_time = (int) unpacker.unpackLong();
        cycle_type = (int) unpacker.unpackLong();
        enable = (int) unpacker.unpackLong();
        content = unpacker.unpackString();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(reminder_id);
        packer.packLong(trigger_time);
        packer.packLong(cycle_type);
        packer.packLong(enable);
        packer.packString(content == null ? "" : content);
        return true;
    }
}

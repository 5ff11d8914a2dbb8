/*
 * Message naming a single alarm by id: load and put read and write the base fields first, then
 * alarm_id as a MessagePack integer, so both sides must keep that order. The value is read as a
 * long and narrowed to int.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class AlarmUpdateNotification extends MessageBase {
    public int alarm_id;

    public AlarmUpdateNotification() {
        super();
        catagory = CatagoryEnum.ALARMUPDATENOTIFICATION;
    }

    @Override
    public AlarmUpdateNotification load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        alarm_id = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(alarm_id);
        return true;
    }

}

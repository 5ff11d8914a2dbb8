/*
 * Names the alarm to remove by its alarm_id, which is packed as the only field after the base
 * header.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Deletes the watch's alarm alarm_id.
 */
public class DeleteAlarm extends MessageBase {
    public int alarm_id;

    public DeleteAlarm() {
        super();
        catagory = CatagoryEnum.DELETEALARM;
    }

    @Override
    public DeleteAlarm load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // alarm_id is a separate slot from the inherited id that super.load reads just before it.
        alarm_id = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(alarm_id);
        return true;
    }
}

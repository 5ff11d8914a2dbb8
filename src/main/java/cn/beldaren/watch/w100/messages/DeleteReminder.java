/*
 * Removes one reminder, named by the reminder_id the watch gave it, which is packed as the only
 * field after the base header.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Deletes the watch's reminder reminder_id.
 */
public class DeleteReminder extends MessageBase {
    public int reminder_id;

    public DeleteReminder() {
        super();
        catagory = CatagoryEnum.DELETEREMINDER;
    }

    @Override
    public DeleteReminder load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // This value sits in a separate slot after the inherited id read by super.load, so the two
        // ids are never confused on the wire.
        reminder_id = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(reminder_id);
        return true;
    }
}

/*
 * Switches the watch log upload with a single integer, tag, written after the base header; load
 * and put keep it in that same position.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Turns the watch log upload on or off (tag from Dart).
 */
public class CommandJournalRequest extends MessageBase {
    public int tag;

    public CommandJournalRequest() {
        super();
        catagory = CatagoryEnum.COMMANDJOURNALREQUEST;
    }

    @Override
    public CommandJournalRequest load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The cast keeps only the low 32 bits of the packed integer.
        tag = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(tag);
        return true;
    }
}

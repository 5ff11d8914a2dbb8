/*
 * Message with one int, begin_seq, after the base fields. load reads it back in the same position
 * where put writes it.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class SyncMessage extends MessageBase {
    public int begin_seq;

    public SyncMessage() {
        super();
        catagory = CatagoryEnum.SYNCMESSAGE;
    }

    @Override
    public SyncMessage load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        begin_seq = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // The int is widened to long and packed in the shortest integer form.
        packer.packLong(begin_seq);
        return true;
    }
}

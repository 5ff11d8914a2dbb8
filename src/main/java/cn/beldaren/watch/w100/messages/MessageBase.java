package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.Serializable;

public class MessageBase extends Serializable {
    // Written after catagory, so a reply carries the id its request was sent with (RpcService).
    public int id;

    @Override
    public MessageBase load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        id = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(id);
        return true;
    }
}

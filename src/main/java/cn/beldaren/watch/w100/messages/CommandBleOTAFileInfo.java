package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Base of CommandBleOTAFile. No caller sets a field of its own, so it packs only the base header.
 */
public class CommandBleOTAFileInfo extends MessageBase {
    public CommandBleOTAFileInfo() {
        super();
        catagory = CatagoryEnum.COMMANDBLEOTAFILEINFO;
    }

    @Override
    public CommandBleOTAFileInfo load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        return true;
    }
}

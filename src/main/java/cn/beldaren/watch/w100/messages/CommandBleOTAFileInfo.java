/*
 * Announces a file transfer by packing file_type and then file_size as two integers after the base
 * header; load reads them back in the same order.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Base of CommandBleOTAFile, and the announcement of a file transfer (TranslateManager): the
 * file's type and size in bytes.
 */
public class CommandBleOTAFileInfo extends MessageBase {
    public int file_type;
    public int file_size;

    public CommandBleOTAFileInfo() {
        super();
        catagory = CatagoryEnum.COMMANDBLEOTAFILEINFO;
    }

    @Override
    public CommandBleOTAFileInfo load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        file_type = (int) unpacker.unpackLong();
        // The long is narrowed to int, so this field holds sizes only up to 2147483647 bytes.
        file_size = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(file_type);
        packer.packLong(file_size);
        return true;
    }
}

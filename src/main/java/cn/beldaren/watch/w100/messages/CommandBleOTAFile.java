/*
 * Extends the file-info message by appending a binary payload after every inherited field, so the
 * parent's load and put run first.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class CommandBleOTAFile extends CommandBleOTAFileInfo {
    public byte[] data;

    public CommandBleOTAFile() {
        super();
        catagory = CatagoryEnum.COMMANDBLEOTAFILE;
    }

    @Override
    public CommandBleOTAFile load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // A zero-length header skips the read, which leaves data as it was (null on a new object)
        // instead of setting an empty array.
        int data_len = unpacker.unpackBinaryHeader();
        if (data_len > 0) {
            data = unpacker.readPayload(data_len);
        }
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        byte[] bytes = data;
        // A null payload is written as a zero-length binary header, so reading it back on a fresh
        // object gives null again.
        if (bytes != null) {
            packer.packBinaryHeader(bytes.length);
            if (bytes.length > 0) {
                packer.writePayload(bytes);
            }
        } else {
            packer.packBinaryHeader(0);
        }
        return true;
    }
}

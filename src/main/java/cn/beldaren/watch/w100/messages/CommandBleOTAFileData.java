/*
 * Carries one chunk of a file transfer: after the base header come offset and a msgpack binary
 * field, and load must read them in the same order that put writes them. A null data is written as
 * an empty binary.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * One piece of a file sent to the watch: its offset in the file, then the bytes.
 */
public class CommandBleOTAFileData extends MessageBase {
    public int offset;
    public byte[] data;

    public CommandBleOTAFileData() {
        super();
        catagory = CatagoryEnum.COMMANDBLEOTAFILEDATA;
    }

    @Override
    public CommandBleOTAFileData load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        offset = (int) unpacker.unpackLong();
        // The header gives the byte count, so a header of 512 reads the next 512 bytes into a new
        // array; a count of 0 reads nothing and leaves data as it was.
        int data_len = unpacker.unpackBinaryHeader();
        if (data_len > 0) {
            data = unpacker.readPayload(data_len);
        }
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(offset);
        if (data != null) {
            packer.packBinaryHeader(data.length);
            packer.writePayload(data);
        } else {
            packer.packBinaryHeader(0);
        }
        return true;
    }
}

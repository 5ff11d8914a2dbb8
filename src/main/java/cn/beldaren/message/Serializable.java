/*
 * Reads and writes the catagory id with MessagePack. load unpacks it as an int and returns this;
 * put packs it and returns true.
 */
package cn.beldaren.message;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

public class Serializable {
    public int catagory;


    public Serializable load(MessageUnpacker unpacker) throws IOException {
        catagory = unpacker.unpackInt();
        return this;
    }

    public boolean put(MessagePacker packer) throws IOException {
        packer.packLong(catagory);
        return true;
    }
}

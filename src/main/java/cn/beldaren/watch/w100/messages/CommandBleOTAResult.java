package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch's answer during a file transfer: result 0 = accepted, anything else = refused
 * (the code); received = bytes of the file the watch holds so far.
 */
public class CommandBleOTAResult extends MessageBase {
    public int result;
    public int received;

    public CommandBleOTAResult() {
        super();
        catagory = CatagoryEnum.COMMANDBLEOTARESULT;
    }

    @Override
    public CommandBleOTAResult load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        result = (int) unpacker.unpackLong();
        received = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(result);
        packer.packLong(received);
        return true;
    }
}

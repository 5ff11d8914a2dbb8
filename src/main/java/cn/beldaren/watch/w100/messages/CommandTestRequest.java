/*
 * Sends a test_function code as the single field after the base header; this class packs the code
 * as it is and gives it no meaning.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class CommandTestRequest extends MessageBase {
    public int test_function;

    public CommandTestRequest() {
        super();
        catagory = CatagoryEnum.COMMANDTESTREQUEST;
    }

    @Override
    public CommandTestRequest load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // Read only after super.load has used up the base fields, id included.
        test_function = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(test_function);
        return true;
    }
}

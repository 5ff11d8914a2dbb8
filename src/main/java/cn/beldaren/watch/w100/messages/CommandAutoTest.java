/*
 * Auto-test command carrying a state code and a result string after the base fields, read and
 * written in that order.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class CommandAutoTest extends MessageBase {
    public int state;
    public String test_result;

    public CommandAutoTest() {
        super();
        catagory = CatagoryEnum.COMMANDAUTOTEST;
    }

    @Override
    public CommandAutoTest load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        state = (int)unpacker.unpackLong();
        test_result = unpacker.unpackString();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(state);
        // A null result is packed as an empty string, and the field keeps the empty string.
        if (test_result == null) {
            test_result = "";
        }
        packer.packString(test_result);
        return true;
    }
}

/*
 * Carries one media key as an integer action after the base header; the same class serves both
 * directions, so load and put share one layout.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * A media key, from the watch or from Dart.
 */
public class MusicControlRequest extends MessageBase {
    public int action;

    public MusicControlRequest() {
        super();
        catagory = CatagoryEnum.MUSICCONTROLREQUEST;
    }

    @Override
    public MusicControlRequest load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The action code is not checked here; any integer is kept as it is read.
        action = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(action);
        return true;
    }
}

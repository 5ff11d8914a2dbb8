package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The phone asks the watch to pair, showing pair_code; sent by the watch, it asks the phone to start a bind.
 */
public class CommandPhoneAskPair extends MessageBase {
    public int pair_code;

    public CommandPhoneAskPair() {
        super();
        catagory = CatagoryEnum.COMMANDPHONEASKPAIR;
    }

    @Override
    public CommandPhoneAskPair load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        pair_code = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(pair_code);
        return true;
    }
}

/*
 * Holds the watch's pairing verdict as one integer placed after the base header; load and put read
 * and write it in that same position.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch's answer to CommandPhoneAskPair: pair_result 1 paired, 0 refused.
 */
public class CommandPhonePairResult extends MessageBase {
    public int pair_result;

    public CommandPhonePairResult() {
        super();
        catagory = CatagoryEnum.COMMANDPHONEPAIRRESULT;
    }

    @Override
    public CommandPhonePairResult load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The narrowing cast keeps the low 32 bits, so the values 1 and 0 come through unchanged.
        pair_result = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(pair_result);
        return true;
    }
}

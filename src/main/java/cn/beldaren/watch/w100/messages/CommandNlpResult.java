/*
 * Sends a voice assistant exchange as two strings after the base header, query before answer; load
 * must read them in that order or the two would swap.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * A voice assistant's answer shown on the watch: what was asked and the answer.
 */
public class CommandNlpResult extends MessageBase {
    public String query;
    public String answer;

    public CommandNlpResult() {
        super();
        catagory = CatagoryEnum.COMMANDNLPRESULT;
    }

    @Override
    public CommandNlpResult load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        query = unpacker.unpackString();
        answer = unpacker.unpackString();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Null is turned into "" on the instance itself, so put changes the object it packs as
        // well as writing the stream.
        if (query == null) {
            query = "";
        }
        packer.packString(query);
        if (answer == null) {
            answer = "";
        }
        packer.packString(answer);
        return true;
    }
}

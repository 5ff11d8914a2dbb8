/*
 * Carries the watch log text and the sender's address as two msgpack strings after the base
 * header, with response before mac_address in both load and put.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch log and the address of the watch that sent it.
 */
public class CommandJournalResponse extends MessageBase {
    public String response;
    public String mac_address;

    public CommandJournalResponse() {
        super();
        catagory = CatagoryEnum.COMMANDJOURNALRESPONSE;
    }

    @Override
    public CommandJournalResponse load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        response = unpacker.unpackString();
        mac_address = unpacker.unpackString();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // A null field is replaced with the empty string on this object before packing, so the
        // receiver gets a string for both fields and the instance no longer holds null after put.
        if (response == null) {
            response = "";
        }
        packer.packString(response);
        if (mac_address == null) {
            mac_address = "";
        }
        packer.packString(mac_address);
        return true;
    }
}

/*
 * Tells the requester that nothing newer exists for a data catagory, and echoes that catagory as
 * one integer after the base header.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch's answer to Request_get_data when it holds nothing newer of data_catagory.
 */
public class Response_no_data extends MessageBase {
    public int data_catagory;

    public Response_no_data() {
        super();
        catagory = CatagoryEnum.RESPONSE_NO_DATA;
    }

    @Override
    public Response_no_data load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // This is the same integer the Request_get_data carried, so the reply names which catagory
        // has no data.
        data_catagory = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(data_catagory);
        return true;
    }
}

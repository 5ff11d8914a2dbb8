package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Asks the other side for the data of one catagory (battery, device info, weather...).
 */
public class Request_get_data extends MessageBase {
    public int data_catagory;
    // sync: a history array is asked for from this time (s) on; 0 for the other requests
    public int start_time_s;

    public Request_get_data() {
        super();
        catagory = CatagoryEnum.REQUEST_GET_DATA;
    }

    @Override
    public Request_get_data load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        data_catagory = (int) unpacker.unpackLong();
        start_time_s = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(data_catagory);
        packer.packLong(start_time_s);
        return true;
    }
}

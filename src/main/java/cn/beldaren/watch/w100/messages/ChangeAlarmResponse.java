package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch's answer to an alarm or reminder add, modify or delete: result 0 done, any other value
 * refused; item_id the alarm's or reminder's id.
 */
public class ChangeAlarmResponse extends MessageBase {
    public int result;
    public int item_id;

    public ChangeAlarmResponse() {
        super();
        catagory = CatagoryEnum.CHANGEALARMRESPONSE;
    }

    @Override
    public ChangeAlarmResponse load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        result = (int) unpacker.unpackLong();
        item_id = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(result);
        packer.packLong(item_id);
        return true;
    }
}

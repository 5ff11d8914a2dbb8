package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * The watch's control of an incoming call: action 1 (Constant.phone_state_to_watch_guaduan) ends
 * the call, any other silences the ringer.
 */
public class PhoneControlRequest extends MessageBase {
    public int action;

    public PhoneControlRequest() {
        super();
        catagory = CatagoryEnum.PHONECONTROLREQUEST;
    }

    @Override
    public PhoneControlRequest load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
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

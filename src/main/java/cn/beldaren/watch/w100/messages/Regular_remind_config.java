package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Filled by Gson from the JSON Dart sends; no Java caller names a field, so only the header is packed.
 */
public class Regular_remind_config extends MessageBase {
    public Regular_remind_config() {
        super();
        catagory = CatagoryEnum.REGULAR_REMIND_CONFIG;
    }

    @Override
    public Regular_remind_config load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        return true;
    }
}

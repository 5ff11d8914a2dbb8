/*
 * Text-message record holding sender, body and a start time in seconds. put writes the base
 * fields, then from, content and start_time_s in that order, and load reads them back in the same
 * order, so the two methods must change together.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class AppSystemMMS extends MessageBase {
    public String from;
    public String content;
    public int start_time_s;

    public AppSystemMMS() {
        super();
        catagory = CatagoryEnum.APPSYSTEMMMS;
    }

    @Override
    public AppSystemMMS load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        from = unpacker.unpackString();
        content = unpacker.unpackString();
        start_time_s = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Null strings are replaced with empty ones before packing, and the replacement is stored
        // in the field, so after put this object holds empty strings instead of nulls.
        if (from == null) {
            from = "";
        }
        packer.packString(from);
        if (content == null) {
            content = "";
        }
        packer.packString(content);
        packer.packLong(start_time_s);
        return true;
    }

}

/*
 * Chat message holding the sender's nickname, the content and a Unix start time in seconds. Its
 * layout matches AppTencentMM field for field, so this class differs from it only in the catagory
 * value set in its constructor.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class AppTencentQQ extends MessageBase {
    public String from;        //信息来源方好友昵称
    public String content;    //信息内容
    public int start_time_s;    //起始时间秒，unix时间戳的秒数

    public AppTencentQQ() {
        super();
        catagory = CatagoryEnum.APPTENCENTQQ;
    }

    @Override
    public AppTencentQQ load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // Fields are read in the same order put writes them: from, content, start_time_s.
        from = unpacker.unpackString();
        content = unpacker.unpackString();
        start_time_s = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Null strings are stored back as empty strings before packing, so put changes this
        // object.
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

/*
 * Phone notification record with title, text, a highlight value, the source package name and a
 * start time in seconds. The wire order after the base fields is title, content, highlight,
 * package_name, start_time_s, and load and put must keep it identical.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class AppSystemNotification extends MessageBase {
    public String title;
    public String content;
    public int highlight;
    public String package_name;
    public int start_time_s;

    public AppSystemNotification() {
        super();
        catagory = CatagoryEnum.APPSYSTEMNOTIFICATION;
    }

    @Override
    public AppSystemNotification load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        title = unpacker.unpackString();
        content = unpacker.unpackString();
        // Integer fields travel as MessagePack integers and are narrowed from long to int on load.
        highlight = (int)unpacker.unpackLong();
        package_name = unpacker.unpackString();
        start_time_s = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Each null string is written back as an empty string before packing, which changes this
        // object's fields as a side effect of put.
        if (title == null) {
            title = "";
        }
        packer.packString(title);
        if (content == null) {
            content = "";
        }
        packer.packString(content);
        packer.packLong(highlight);
        if (package_name == null) {
            package_name = "";
        }
        packer.packString(package_name);
        packer.packLong(start_time_s);
        return true;
    }
}

/*
 * Command naming an action by id and name together with a time value, serialized after the base
 * fields. The order is action_id, action_name, action_time in both load and put.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class CommandAction extends MessageBase {
    public int action_id;
    public String action_name;
    public int action_time;

    public CommandAction() {
        super();
        catagory = CatagoryEnum.COMMANDACTION;
    }

    @Override
    public CommandAction load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        action_id = (int)unpacker.unpackLong();
        action_name = unpacker.unpackString();
        action_time = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(action_id);
        // A null name is sent as an empty string and is also kept as one in the field.
        if (action_name == null) {
            action_name = "";
        }
        packer.packString(action_name);
        packer.packLong(action_time);
        return true;
    }
}

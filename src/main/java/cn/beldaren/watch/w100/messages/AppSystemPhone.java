/*
 * Call record with a call-state code, the number, a contact name and a start time in seconds,
 * packed after the base fields.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class AppSystemPhone extends MessageBase {
    public int    phone_state;
    public String phone_num;
    public String contacter;
    public int start_time_s;

    public AppSystemPhone() {
        super();
        catagory = CatagoryEnum.APPSYSTEMPHONE;
    }

    @Override
    public AppSystemPhone load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The wire order is phone_num, contacter, phone_state, start_time_s, not the order the
        // fields are declared in; put follows the same order, and changing either side alone
        // breaks the pairing.
        phone_num = unpacker.unpackString();
        contacter = unpacker.unpackString();
        phone_state = (int)unpacker.unpackLong();
        start_time_s = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Null strings become empty strings, both on the wire and in the fields themselves.
        if (phone_num == null) {
            phone_num = "";
        }
        packer.packString(phone_num);
        if (contacter == null) {
            contacter = "";
        }
        packer.packString(contacter);
        packer.packLong(phone_state);
        packer.packLong(start_time_s);
        return true;
    }

}

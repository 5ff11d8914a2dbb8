/*
 * Carries the watch's identity as five msgpack strings after the base header: model, name, serial,
 * software version and hardware version. put and load use the same fixed order, so adding a field
 * means changing both methods at the same position.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Device_base_info extends MessageBase {
    public String device_model;
    public String device_name;
    public String device_sn;
    public String sw_version;
    public String hw_version;

    public Device_base_info() {
        super();
        catagory = CatagoryEnum.DEVICE_BASE_INFO;
    }

    @Override
    public Device_base_info load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The read order must stay device_model, device_name, device_sn, sw_version, hw_version to
        // match put.
        device_model = unpacker.unpackString();
        device_name = unpacker.unpackString();
        device_sn = unpacker.unpackString();
        sw_version = unpacker.unpackString();
        hw_version = unpacker.unpackString();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Each null field is set to "" on this object before it is packed, so put both fills the
        // stream and changes the instance.
        if (device_model == null) {
            device_model = "";
        }
        packer.packString(device_model);
        if (device_name == null) {
            device_name = "";
        }
        packer.packString(device_name);
        if (device_sn == null) {
            device_sn = "";
        }
        packer.packString(device_sn);
        if (sw_version == null) {
            sw_version = "";
        }
        packer.packString(sw_version);
        if (hw_version == null) {
            hw_version = "";
        }
        packer.packString(hw_version);
        return true;
    }
}

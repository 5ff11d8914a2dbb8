/*
 * Encodes one touch point as three integers after the base header, in the order touch_mode, x, y;
 * load reads the same order, so changing the order on one side alone would swap mode and
 * coordinates.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * One finger event for the watch screen: the sender's touch mode (down, move, up) at x, y.
 */
public class CommandTouchEvent extends MessageBase {
    public int touch_mode;
    public int x;
    public int y;

    public CommandTouchEvent() {
        super();
        catagory = CatagoryEnum.COMMANDTOUCHEVENT;
    }

    @Override
    public CommandTouchEvent load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        touch_mode = (int) unpacker.unpackLong();
        // The casts narrow the coordinates from long to int and keep their sign.
        x = (int) unpacker.unpackLong();
        y = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(touch_mode);
        packer.packLong(x);
        packer.packLong(y);
        return true;
    }
}

/*
 * Asks for reminders in a time window by packing query_mode and then the begin and end times as
 * three integers after the base header; load reads them back in that same order.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Asks the watch for its reminders that trigger in [trigger_begin_time, trigger_end_time].
 */
public class QueryReminder extends MessageBase {
    public int query_mode;
    public int trigger_begin_time;
    public int trigger_end_time;

    public QueryReminder() {
        super();
        catagory = CatagoryEnum.QUERYREMINDER;
    }

    @Override
    public QueryReminder load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        query_mode = (int) unpacker.unpackLong();
        // query_mode is carried as it is, and this class does not check the two times against each
        // other, so a begin time above the end time is packed unchanged.
        trigger_begin_time = (int) unpacker.unpackLong();
        trigger_end_time = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(query_mode);
        packer.packLong(trigger_begin_time);
        packer.packLong(trigger_end_time);
        return true;
    }
}

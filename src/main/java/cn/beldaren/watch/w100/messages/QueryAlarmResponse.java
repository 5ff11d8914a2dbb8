/*
 * Holds one page of alarms: after the base header come has_next and then a msgpack array of alarm
 * entries, each encoded by AddAlarm itself.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * One page of the watch's alarms; has_next 1 when a QueryAlarmNextPage gets more.
 */
public class QueryAlarmResponse extends MessageBase {
    public int has_next;
    public List<AddAlarm> alarms = new ArrayList<>();

    public QueryAlarmResponse() {
        super();
        catagory = CatagoryEnum.QUERYALARMRESPONSE;
    }

    @Override
    public QueryAlarmResponse load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        has_next = (int) unpacker.unpackLong();
        // The array header gives the entry count, and a fresh list replaces the old one so that a
        // reused object holds only this page; a size of 3 runs AddAlarm.load three times in a row.
        int size = unpacker.unpackArrayHeader();
        alarms = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            alarms.add(new AddAlarm().load(unpacker));
        }
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(has_next);
        // alarms must be non-null here; the count is taken from its size so that it matches the
        // number of entries written after it.
        packer.packArrayHeader(alarms.size());
        for (AddAlarm alarm : alarms) {
            alarm.put(packer);
        }
        return true;
    }
}

/*
 * One page of reminders: after the base header come has_next and then a msgpack array whose
 * entries are full AddReminder messages, each with its own catagory, id and fields.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * One page of the watch's reminders; has_next 1 when a QueryReminderNextPage gets more.
 */
public class QueryReminderResponse extends MessageBase {
    public int has_next;
    public List<AddReminder> reminders = new ArrayList<>();

    public QueryReminderResponse() {
        super();
        catagory = CatagoryEnum.QUERYREMINDERRESPONSE;
    }

    @Override
    public QueryReminderResponse load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        has_next = (int) unpacker.unpackLong();
        // The count comes from the array header, so a size of 0 gives an empty list and a size of
        // 2 reads two AddReminder entries in turn; a fresh list drops any earlier page.
        int size = unpacker.unpackArrayHeader();
        reminders = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            reminders.add(new AddReminder().load(unpacker));
        }
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(has_next);
        // reminders must not be null; its size is written first so the reader knows how many
        // entries follow.
        packer.packArrayHeader(reminders.size());
        for (AddReminder reminder : reminders) {
            reminder.put(packer);
        }
        return true;
    }
}

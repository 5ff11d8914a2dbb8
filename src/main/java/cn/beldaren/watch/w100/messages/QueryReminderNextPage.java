package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Asks the watch for the next page of the reminders of the last QueryReminder.
 */
public class QueryReminderNextPage extends MessageBase {

    public QueryReminderNextPage() {
        super();
        catagory = CatagoryEnum.QUERYREMINDERNEXTPAGE;
    }
}

package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Asks the watch for its alarms; it answers the first page as QueryAlarmResponse.
 */
public class QueryAlarm extends MessageBase {

    public QueryAlarm() {
        super();
        catagory = CatagoryEnum.QUERYALARM;
    }
}

package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Asks the watch for the next page of the alarm list after a QueryAlarmResponse with has_next.
 */
public class QueryAlarmNextPage extends MessageBase {

    public QueryAlarmNextPage() {
        super();
        catagory = CatagoryEnum.QUERYALARMNEXTPAGE;
    }
}

package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Changes the watch's alarm alarm_id to the fields given (as AddAlarm).
 */
public class ModifyAlarm extends AddAlarm {

    public ModifyAlarm() {
        super();
        catagory = CatagoryEnum.MODIFYALARM;
    }
}

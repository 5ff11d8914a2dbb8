package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Changes the watch's reminder reminder_id to the fields given (as AddReminder).
 */
public class ModifyReminder extends AddReminder {

    public ModifyReminder() {
        super();
        catagory = CatagoryEnum.MODIFYREMINDER;
    }
}

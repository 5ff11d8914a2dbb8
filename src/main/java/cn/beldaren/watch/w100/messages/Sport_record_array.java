package cn.beldaren.watch.w100.messages;

import cn.beldaren.message.CatagoryEnum;

/**
 * Holds a list of Sport_record entries; SyncBase loads and packs each one whole.
 */
public class Sport_record_array extends SyncBase<Sport_record> {

    public Sport_record_array() {
        super(Sport_record.class);
        catagory = CatagoryEnum.SPORT_RECORD_ARRAY;
    }
}

package cn.beldaren.watch.w100.messages;

public class Sport_record_array extends SyncBase<Sport_record> {

    public Sport_record_array() {
        super(Sport_record.class);
        catagory = 90210;
    }
}

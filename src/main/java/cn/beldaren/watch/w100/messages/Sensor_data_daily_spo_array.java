package cn.beldaren.watch.w100.messages;

public class Sensor_data_daily_spo_array extends SyncBase<Sensor_data_daily_spo> {

    public Sensor_data_daily_spo_array() {
        super(Sensor_data_daily_spo.class);
        catagory = 90217;
    }
}

package cn.beldaren.watch.w100.messages;

public class Sensor_data_sport_mode_array extends SyncBase<Sensor_data_sport_mode> {

    public Sensor_data_sport_mode_array() {
        super(Sensor_data_sport_mode.class);
        catagory = 90211;
    }
}

package cn.beldaren.watch.w100.messages;

public class Sensor_data_sport_hrate_array extends SyncBase<Sensor_data_sport_hrate> {

    public Sensor_data_sport_hrate_array() {
        super(Sensor_data_sport_hrate.class);
        catagory = 90212;
    }
}

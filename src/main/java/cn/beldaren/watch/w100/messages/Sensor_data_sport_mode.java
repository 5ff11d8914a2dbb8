/*
 * Running workout sample: sport_type, steps, distance in metres and calories, after the inherited
 * time. load reads these four ints in exactly the order put writes them. Changing the order on one
 * side only makes every later field take a neighbour's value.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class Sensor_data_sport_mode extends Sensor_data {
    public int sport_type;
    public int step;
    public int distance_m;
    public int calorie;

    public Sensor_data_sport_mode() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_SPORT_MODE;
    }

    @Override
    public Sensor_data_sport_mode load(MessageUnpacker unpacker) throws IOException {
        // The base fields come before these four in the stream, so super.load must run first.
        super.load(unpacker);
        sport_type = (int) unpacker.unpackLong();
        step = (int) unpacker.unpackLong();
        distance_m = (int) unpacker.unpackLong();
        calorie = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(sport_type);
        packer.packLong(step);
        packer.packLong(distance_m);
        packer.packLong(calorie);
        return true;
    }
}

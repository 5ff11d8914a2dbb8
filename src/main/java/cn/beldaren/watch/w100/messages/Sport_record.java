/*
 * Finished workout record. It extends MessageBase directly, so it declares its own
 * update_timestamp instead of inheriting Sensor_data's. Eight ints follow the base fields in a
 * fixed order: time, type, duration in seconds, distance in metres, steps, calories, and average
 * and maximum heart rate. For example, a 30-minute run has duration_s 1800.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * One finished workout; update_timestamp is its start time (s).
 */
public class Sport_record extends MessageBase {
    public int update_timestamp;
    public int sport_type;
    public int duration_s;
    public int distance_m;
    public int step;
    public int calorie;
    public int avg_hrate;
    public int max_hrate;

    public Sport_record() {
        super();
        catagory = CatagoryEnum.SPORT_RECORD;
    }

    @Override
    public Sport_record load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // The read order here must match the write order in put field by field.
        update_timestamp = (int) unpacker.unpackLong();
        sport_type = (int) unpacker.unpackLong();
        duration_s = (int) unpacker.unpackLong();
        distance_m = (int) unpacker.unpackLong();
        step = (int) unpacker.unpackLong();
        calorie = (int) unpacker.unpackLong();
        avg_hrate = (int) unpacker.unpackLong();
        max_hrate = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packLong(update_timestamp);
        packer.packLong(sport_type);
        packer.packLong(duration_s);
        packer.packLong(distance_m);
        packer.packLong(step);
        packer.packLong(calorie);
        packer.packLong(avg_hrate);
        packer.packLong(max_hrate);
        return true;
    }
}

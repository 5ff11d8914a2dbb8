/*
 * Weather sample with two strings and three temperatures after the inherited time. load reads
 * city, weather, temperature, min and max in the same order put writes them. put swaps a null
 * string for "" before packing, so neither string field is ever packed as null.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

/**
 * Weather of the phone's place for the watch face; temperatures in degrees Celsius.
 */
public class Sensor_data_weather extends Sensor_data {
    public String city;
    public String weather;
    public int temperature;
    public int min_temperature;
    public int max_temperature;

    public Sensor_data_weather() {
        super();
        catagory = CatagoryEnum.SENSOR_DATA_WEATHER;
    }

    @Override
    public Sensor_data_weather load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        // Strings come before the integers in this message, so a reader must take both strings
        // first.
        city = unpacker.unpackString();
        weather = unpacker.unpackString();
        temperature = (int) unpacker.unpackLong();
        min_temperature = (int) unpacker.unpackLong();
        max_temperature = (int) unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // The empty string is stored back into the field, so city is non-null after put, not just
        // in the packed output.
        if (city == null) {
            city = "";
        }
        packer.packString(city);
        // Same substitution as city: a null weather becomes "" in the field and in the stream.
        if (weather == null) {
            weather = "";
        }
        packer.packString(weather);
        packer.packLong(temperature);
        packer.packLong(min_temperature);
        packer.packLong(max_temperature);
        return true;
    }
}

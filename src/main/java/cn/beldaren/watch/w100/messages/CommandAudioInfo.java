/*
 * Audio playback status: song name, singer, elapsed and total play time, a state code and a
 * volume. After the base fields, the two strings come first and then the four integers, in the
 * same order in load and put.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;

public class CommandAudioInfo extends MessageBase {
    public String song_name;
    public String singer;
    public int run_time;  //已播放时间
    public int total_time;  //全部时间
    public int state;
    public int volume;

    public CommandAudioInfo() {
        super();
        catagory = CatagoryEnum.COMMANDAUDIOINFO;
    }

    @Override
    public CommandAudioInfo load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        song_name = unpacker.unpackString();
        singer = unpacker.unpackString();
        // Integers are read as longs and narrowed to int.
        run_time = (int)unpacker.unpackLong();
        total_time = (int)unpacker.unpackLong();
        state = (int)unpacker.unpackLong();
        volume = (int)unpacker.unpackLong();
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        // Null strings are packed as empty strings, and the empty string is written back into the
        // field.
        if (song_name == null) {
            song_name = "";
        }
        packer.packString(song_name);
        if (singer == null) {
            singer = "";
        }
        packer.packString(singer);
        packer.packLong(run_time);
        packer.packLong(total_time);
        packer.packLong(state);
        packer.packLong(volume);
        return true;
    }
}

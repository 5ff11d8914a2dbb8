/*
 * Checks the MessagePack encoding of the watch messages and the category map that picks a class
 * for incoming bytes. decode() reads the leading category, looks up the class name, builds the
 * class by reflection and loads it from the first byte. It asserts that load consumes exactly what
 * put wrote. The tests cover negative and largest ints, binary data including null, 22 message
 * types each decoding to their own class, and an unmapped category giving null.
 */
package cn.beldaren.watch.w100.messages;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.robolectric.RobolectricTestRunner;

import cn.beldaren.message.CatagoryEnum;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static byte[] pack(MessageBase m) throws Exception {
        MessageBufferPacker p = MessagePack.newDefaultBufferPacker();
        m.put(p);
        return p.toByteArray();
    }

    /** Decodes the way the category map allows: peek catagory, build the mapped class, load from the start. */
    private static MessageBase decode(byte[] b) throws Exception {
        // put writes the category first, so the first int in the bytes is the category. This
        // unpacker is used only for that peek.
        int cat = MessagePack.newDefaultUnpacker(b).unpackInt();
        String name = CatagoryEnum.classCatagoryMap.get(cat);
        if (name == null) {
            return null;
        }
        MessageBase m = (MessageBase) Class.forName(name).getDeclaredConstructor().newInstance();
        // A second unpacker starts again at byte 0 because load reads the category itself.
        MessageUnpacker u = MessagePack.newDefaultUnpacker(b);
        m.load(u);
        // Leftover bytes would mean put wrote something load does not read.
        assertFalse("trailing bytes for " + name, u.hasNext());
        return m;
    }

    @Test
    public void sensorBaseFieldGoesFirstAndRoundTrips() throws Exception {
        Sensor_data_daily_active_sum s = new Sensor_data_daily_active_sum();
        s.update_timestamp = 1700000000;
        s.sum_distance_m = 1200;
        // -5 and Integer.MAX_VALUE check that a negative value and the largest int keep their
        // exact values.
        s.sum_step = -5;
        s.sum_times = Integer.MAX_VALUE;
        Sensor_data_daily_active_sum s2 = (Sensor_data_daily_active_sum) decode(pack(s));
        assertEquals(1700000000, s2.update_timestamp);
        assertEquals(1200, s2.sum_distance_m);
        assertEquals(-5, s2.sum_step);
        assertEquals(Integer.MAX_VALUE, s2.sum_times);
    }

    @Test
    public void binaryThroughTheOtaInfoBaseRoundTrips() throws Exception {
        CommandBleOTAFile f = new CommandBleOTAFile();
        // 0xff is stored as byte −1, so the array checks that the payload comes back byte for
        // byte, high bit included.
        f.data = new byte[]{1, 2, (byte) 0xff};
        CommandBleOTAFile f2 = (CommandBleOTAFile) decode(pack(f));
        assertArrayEquals(f.data, f2.data);
        // A null array must come back null, not as an empty array.
        f.data = null;
        assertNull(((CommandBleOTAFile) decode(pack(f))).data);
    }

    @Test
    public void everyCategoryMapsToItsOwnClassAndUnknownIsRefused() throws Exception {
        MessageBase[] all = {new CommandBleOTAFileInfo(), new CommandJournalRequest(), new CommandJournalResponse(),
                new CommandTestRequest(), new MusicControlRequest(), new SyncMessage(), new QueryReminder(),
                new Health_measure_config(), new Menstrual_remind_config(), new Not_disturb_config(),
                new Regular_remind_config(), new Sedentary_monitor_config(), new Sensor_data(),
                new Sensor_data_daily_active_sum(), new Sensor_data_daily_hrate(), new Sensor_data_daily_spo(),
                new Sensor_data_daily_rhr(), new Sensor_data_sport_mode(), new Sensor_data_sport_hrate(),
                new Sport_record(), new Sensor_data_battery(), new Device_base_info()};
        for (MessageBase m : all) {
            // The decoded class equals the original only if the map sends each category to that
            // same class, so two types sharing a category would fail here.
            assertEquals(m.getClass(), decode(pack(m)).getClass());
        }
        MessageBase unknown = new MessageBase();
        // 99999 is not in the map, so decode returns null before any loading.
        unknown.catagory = 99999;
        assertNull(decode(pack(unknown)));
    }
}

/*
 * Writes an AppSystemPhone with put() into a MessagePack buffer and reads it back with load(),
 * checking that the fields set come back unchanged in the order both methods share. The test never
 * sets the category 10004, so it comes from the class itself. contacter is also unset and comes
 * back as an empty string.
 */
package cn.beldaren.watch.w100.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MessageRoundTripTest {

    /**
     * put writes the whole message, category included, so a fresh unpacker can load it from the
     * first byte.
     */
    private static byte[] pack(MessageBase m) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        m.put(packer);
        return packer.toByteArray();
    }

    @Test
    public void phoneKeepsItsWireOrderAndIdThroughPutAndLoad() throws IOException {
        AppSystemPhone phone = new AppSystemPhone();
        phone.id = 7;
        phone.phone_num = "13800000000";
        phone.phone_state = 2;
        phone.start_time_s = 1700000000;
        AppSystemPhone back = new AppSystemPhone().load(MessagePack.newDefaultUnpacker(pack(phone)));
        assertEquals(10004, back.catagory);
        assertEquals(7, back.id);
        assertEquals("13800000000", back.phone_num);
        assertEquals("", back.contacter);
        assertEquals(2, back.phone_state);
        assertEquals(1700000000, back.start_time_s);
    }
}

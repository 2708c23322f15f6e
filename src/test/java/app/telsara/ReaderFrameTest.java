package app.telsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import app.telsara.BluetoothDeviceManager.StreamThread;

public class ReaderFrameTest {

    /** A reader's response frame carrying a tag's 64 bits is read back into the ear-tag number. */
    @Test
    public void responseFrameCarriesTheEarTagNumber() throws Exception {
        ResponseReader reader = read(frame(new TagId((short) 982, 123456789012L)));

        ResponseReader.ResponseFrame response = reader.getResponse();
        assertNotNull("status " + reader.getStatus(), response);
        // The response code is 0x0210, the two command bytes 0x02 and 0x10 side by side.
        assertEquals(0x0210, response.getCode());
        // frame() writes the low byte first, so the round trip only holds if this read takes the
        // payload in that order.
        TagId read = new TagId(CrcUtil.readUInt64(response.getPayload(), 0, true));
        assertEquals("982123456789012", read.text());
    }

    /** A frame whose bytes no longer match its checksum is dropped with the checksum status. */
    @Test
    public void frameWithABadChecksumIsDropped() throws Exception {
        byte[] wire = frame(new TagId((short) 982, 123456789012L));
        wire[13] ^= 0x01; // first payload byte, after the start byte, four fill bytes and the 8-byte header
        ResponseReader reader = read(wire);
        assertNull(reader.getResponse());
        assertEquals(0x20b, reader.getStatus());
    }

    /** The tag kinds a classic reader names in its ":TYPE=code" lines, as the handler decodes them. */
    @Test
    public void eachTagKindIsDecodedToItsNumber() {
        // The type is matched after trimming and regardless of case, as " hdx " below shows.
        assertEquals(ExtendedTagId.class, StreamThread.parseTag("FDXB", "1127000080F50080").getClass());
        assertEquals("982000000010001", StreamThread.parseTag("FDXB", "1127000080F50080").text());
        assertEquals(ShortTagId.class, StreamThread.parseTag(" hdx ", "1227000080F50000").getClass());
        assertEquals("982000000010002", StreamThread.parseTag(" hdx ", "1227000080F50000").text());
        assertEquals("ABC000000010003", StreamThread.parseTag("FDXM", "1327000000414243").text());
        // Types that are not ear-tag kinds keep their code text unchanged.
        assertEquals("0102A0B0FF", StreamThread.parseTag("ID64", "0102A0B0FF").text());
        assertEquals("6901234567892", StreamThread.parseTag("BARCODE", "6901234567892").text());
        assertEquals("12.5", StreamThread.parseTag("WEIGHT", "12.5").text());
    }

    private static byte[] frame(TagId tag) throws Exception {
        ResponseReader.CommandFrame frame = new ResponseReader.CommandFrame(0x02, 0x10, 8);
        for (int i = 0; i < 8; i++) {
            // Byte i holds bits 8i to 8i+7 of the tag value, so the low byte goes first.
            frame.getData()[i] = (int) (tag.getValue() >> (8 * i)) & 0xff;
        }
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        new ResponseReader(frame).writeFrame(wire);
        return wire.toByteArray();
    }

    private static ResponseReader read(byte[] wire) {
        ResponseReader reader = new ResponseReader(null);
        reader.readResponse(new ByteArrayInputStream(wire));
        return reader;
    }
}

package app.telsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ReaderFrameTest {

    /** A reader's response frame carrying a tag's 64 bits is read back into the ear-tag number. */
    @Test
    public void responseFrameCarriesTheEarTagNumber() throws Exception {
        TagId tag = new TagId((short) 982, 123456789012L);
        ResponseReader.CommandFrame frame = new ResponseReader.CommandFrame(0x02, 0x10, 8);
        for (int i = 0; i < 8; i++) {
            frame.getData()[i] = (int) (tag.getValue() >> (8 * i)) & 0xff;
        }
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        new ResponseReader(frame).writeFrame(wire);

        ResponseReader reader = new ResponseReader(null);
        reader.readResponse(new ByteArrayInputStream(wire.toByteArray()));

        ResponseReader.ResponseFrame response = reader.getResponse();
        assertNotNull("status " + reader.getStatus(), response);
        assertEquals(0x0210, response.getCode());
        TagId read = new TagId(CrcUtil.readUInt64(response.getPayload(), 0, true));
        assertEquals("982123456789012", read.text());
    }
}

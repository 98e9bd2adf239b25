/*
 * Checks the tag registry's lookup by numeric id and the status tag's six-byte value. A tag built
 * from null reads OK and NA, the setters write their fields into the value, and wrapping existing
 * bytes reads them back.
 */
package com.gardatia.tags;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.emv3.KernelError;
import com.s.emv3.TerminalStatus;
import com.s.emv3.TransmissionStatus;
import com.s.emv3.UiStatus;
import com.zalratec.bytes.ByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class StatusTagTest {
    @Test
    public void registryGivesEntriesById() {
        assertEquals("Application Label", TagRegistry.get(0x50).getName());
        // An id with no entry gives null rather than throwing.
        assertNull(TagRegistry.get(0x9F7F7F));
    }

    @Test
    public void errorIndicationReadsAndWritesItsBytes() {
        StatusTag tag = new StatusTag(null);
        assertEquals(0xDF8115, tag.getTag());
        assertEquals(TransmissionStatus.OK, tag.getPrimaryStatus());
        assertEquals(UiStatus.NA, tag.getUiStatus());

        tag.setSecondaryStatus(KernelError.CARD_DATA_ERROR);
        tag.setTertiaryStatus(TerminalStatus.STOP);
        tag.setCode((short) 0x6A82);
        tag.setUiStatus(UiStatus.TRY_AGAIN);
        // The bytes hold, by position, the primary, secondary and tertiary status, the code with
        // its high byte first, and then the UI status.
        assertArrayEquals(new byte[]{0x00, 0x06, 0x02, 0x6A, (byte) 0x82, 0x21}, tag.getValue().toByteArray());
        assertEquals(KernelError.CARD_DATA_ERROR, tag.getSecondaryStatus());
        assertEquals(TerminalStatus.STOP, tag.getTertiaryStatus());
        assertEquals("6A82", tag.getCode().asString());

        // These bytes are read in the same order they are written, so byte 0 gives the primary
        // status, byte 1 the secondary and byte 5 the UI status.
        StatusTag read = new StatusTag(ByteArray.wrap(new byte[]{0x02, 0x04, 0x00, (byte) 0x90, 0x00, 0x17}));
        assertEquals(TransmissionStatus.TRANSMISSION_ERROR, read.getPrimaryStatus());
        assertEquals(KernelError.PARSING_ERROR, read.getSecondaryStatus());
        assertEquals(UiStatus.CARD_READ_OK, read.getUiStatus());
    }
}

/*
 * Checks that ApduRequest serialises command bytes and rejects unknown commands when it is
 * constructed. toBytes writes the header, then Lc and the data when data is given, then Le.
 */
package com.s.gz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ApduRequestTest {

    @Test
    public void commandBytesCarryHeaderLcDataAndLe() {
        ApduRequest select = new ApduRequest((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00,
                new byte[] {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03}, (byte) 0x00);
        // Lc is the data length, 5, placed between the header and the five data bytes, and Le
        // comes last, for 4 + 1 + 5 + 1 = 11 bytes.
        assertArrayEquals(new byte[] {0x00, (byte) 0xA4, 0x04, 0x00, 0x05, (byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x00},
                select.toBytes());
        // The description follows from instruction byte A4.
        assertEquals("SELECT COMMAND", select.description);
        ApduRequest readRecord = new ApduRequest((byte) 0x00, (byte) 0xB2, (byte) 0x01, (byte) 0x0C, (byte) 0x00);
        // Without data no Lc byte is written, which leaves the header plus Le.
        assertArrayEquals(new byte[] {0x00, (byte) 0xB2, 0x01, 0x0C, 0x00}, readRecord.toBytes());
    }

    @Test
    public void unknownInstructionInKnownClassIsRejected() {
        // Class 80 with instruction 12 fails in the constructor itself, before toBytes could run.
        assertThrows(ApduException.class, () -> new ApduRequest((byte) 0x80, (byte) 0x12, (byte) 0, (byte) 0, (byte) 0));
    }
}

/*
 * Checks the TLV header reader, which writes the tag and length found at an offset into a two-slot
 * array. It returns how many bytes the header took, leading zero bytes included.
 */
package com.unionpay.kernel.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.unionpay.kernel.common.ErrorCode;
import com.unionpay.kernel.exception.TlvFormatException;

import org.junit.Test;

public class TlvCodecTest {
    @Test
    public void readTagGivesTagLengthAndHeaderSize() throws Exception {
        short[] tagAndLength = new short[2];
        byte[] data = {0x00, (byte) 0x9F, 0x02, 0x06, 0, 0, 0, 0, 0x10, 0, 0x5A, (byte) 0x81, (byte) 0x80};
        // From offset 0: one 00 byte, the two-byte tag 9F 02, then length 06, four bytes in all.
        assertEquals(4, TlvCodec.readTag(data, 0, tagAndLength));
        assertEquals((short) 0x9F02, tagAndLength[0]);
        assertEquals(6, tagAndLength[1]);
        // At offset 10, tag 5A is followed by the long length form 81 80, one extra length byte
        // worth 128, for three bytes in all.
        assertEquals(3, TlvCodec.readTag(data, 10, tagAndLength));
        assertEquals(0x5A, tagAndLength[0]);
        assertEquals(128, tagAndLength[1]);
    }

    @Test
    public void readTagRejectsLongTagsAndCutHeaders() {
        // DF calls for another tag byte and 81 for a third, so this three-byte tag is refused with
        // the unsupported-tag code.
        TlvFormatException e = assertThrows(TlvFormatException.class, () -> TlvCodec.readTag(new byte[]{(byte) 0xDF, (byte) 0x81, 0x15, 0x06}, 0, new short[2]));
        assertEquals(ErrorCode.PARSE_UNSUPPORTED_TAG, e.getErrorCode());
        // Length form 82 announces two length bytes, but only 01 follows.
        assertThrows(TlvFormatException.class, () -> TlvCodec.readTag(new byte[]{0x5A, (byte) 0x82, 0x01}, 0, new short[2]));
    }

    @Test
    public void paddingOnlyGivesTheEndMarker() throws Exception {
        short[] tagAndLength = new short[2];
        // All three bytes are consumed, and FF, read unsigned, lands in the tag slot as 255.
        assertEquals(3, TlvCodec.readTag(new byte[]{0, (byte) 0xFF, 0}, 0, tagAndLength));
        assertEquals(255, tagAndLength[0]);
    }
}

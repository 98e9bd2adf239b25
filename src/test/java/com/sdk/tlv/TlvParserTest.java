/*
 * Tests the TLV helpers: finding a tag's value in a flat record, decoding nested templates into
 * one list, and filtering by tag.
 */
package com.sdk.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

import org.junit.Test;

public class TlvParserTest {

    private static byte[] hex(String text) {
        return HexKt.hexToBytes(text);
    }

    @Test
    public void findTagValueReadsShortAndLongLengthsOnByteBoundaries() {
        // Tag 82 with length 02 yields the two bytes 19 80, and the trailing 90 lies outside the
        // value.
        assertArrayEquals(hex("1980"), TlvUtils.findTagValue(hex("8202198090"), "82"));
        byte[] longValue = new byte[130];
        byte[] record = new byte[133];
        record[0] = 0x70;
        // 0x81 marks a long-form length with one length byte after it, 130, so 3 header bytes plus
        // 130 zeros fill 133 bytes.
        record[1] = (byte) 0x81;
        record[2] = (byte) 130;
        assertArrayEquals(longValue, TlvUtils.findTagValue(record, "70"));
        // "77" appears only across the bytes 57 70, never as a tag byte
        assertNull(TlvUtils.findTagValue(hex("5770020000"), "77"));
    }

    @Test
    public void decodeTlvListDescendsIntoTemplatesAndSkipsAllZero() {
        // Template 77 of length 0A holds 82 and 94 exactly, and the lone trailing 90 still counts
        // as a fourth entry.
        List<Tlv> tlvs = TlvUtils.decodeTlvList(hex("770A8202198094040801010090"), true, false);
        assertEquals(4, tlvs.size());
        assertEquals("77", tlvs.get(0).getTag());
        assertTrue(tlvs.get(0).isConstructed());
        assertArrayEquals(hex("08010100"), tlvs.get(2).getContent());
        assertEquals("90", tlvs.get(3).getTag());
        assertTrue(TlvUtils.decodeTlvList(new byte[4]).isEmpty());
        assertEquals(1, TlvUtils.filterTlv(hex("9F0201019A0125"), "9A").size());
    }
}

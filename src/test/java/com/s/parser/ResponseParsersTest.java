/*
 * Feeds hand-built BER-TLV responses to the card response parsers and compares the TlvRecords they
 * return, printed as hex tag and value. FciParser yields ranked directory entries, and
 * ResponseDispatcher accepts both GPO response formats. ReadRecordParser consults a status byte
 * supplier before parsing, GenerateAcParser cuts a format-one body into fields, and
 * RelayResistanceParser splits a ten-byte body. In the cases shown, each parser throws
 * ResponseParseException for a wrong template or a length that does not match the bytes.
 */
package com.s.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvRecord;
import com.zalratec.bytes.ByteArray;
import com.s.exception.ResponseParseException;
import com.s.response.RawResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParsersTest {

    private static RawResponse hex(String hex) {
        return new RawResponse(ByteArray.fromHex(hex).toByteArray());
    }

    /** tag=VALUE pairs, tags and values in hex. */
    private static List<String> text(List<TlvRecord> records) {
        List<String> out = new ArrayList<>();
        for (TlvRecord r : records) {
            // Tag ints print without leading zeros, so a one-byte tag shows as 5A and a two-byte
            // tag as 5F24.
            out.add(Integer.toHexString(r.tag()).toUpperCase() + "=" + r.value().toHex());
        }
        return out;
    }

    @Test
    public void fciGivesRankedDirectoryEntries() throws Exception {
        // Each directory entry is a 9-byte 0x61 template holding a 7-byte 4F identifier. The entry
        // with no 4F is dropped, leaving two records.
        String entry1 = "6109" + "4F07A0000000031010";
        String noAid = "6103" + "870102";
        // 0x1B is 27: two 11-byte entries plus the 5-byte entry without an identifier.
        String dir = "BF0C" + "1B" + entry1 + noAid + "6109" + "4F07A0000000041010";
        // 0x1E is 30: the 3-byte BF0C header (two tag bytes, one length byte) plus its 27 bytes.
        String a5 = "A5" + "1E" + dir;
        String body = "8407A0000000031010" + a5;
        // The outer length comes from the hex length: 9 bytes of 84 plus 32 bytes of A5 make 41,
        // which toHexString renders as 29.
        List<TlvRecord> records = new FciParser().parse(hex("6F" + Integer.toHexString(body.length() / 2) + body));
        assertEquals(2, records.size());
        // The third entry gets priority 2, not 3, so ranks count only the entries that survive.
        assertEquals(1, ((KeyRank) records.get(0)).priority);
        assertEquals(2, ((KeyRank) records.get(1)).priority);
        assertEquals("A0000000041010", records.get(1).value().toHex());
        // The failures are a 70 template instead of 6F, a declared length of 2 with only one byte
        // following, and an empty response.
        assertThrows(ResponseParseException.class, () -> new FciParser().parse(hex("7003010203")));
        assertThrows(ResponseParseException.class, () -> new FciParser().parse(hex("6F0284")));
        assertThrows(ResponseParseException.class, () -> new FciParser().parse(hex("")));
    }

    @Test
    public void gpoFormatOneSplitsAipAndAflAndFormatTwoIsFlattened() throws Exception {
        ResponseDispatcher gpo = new ResponseDispatcher();
        // Format one (0x80) gives its first two value bytes to tag 82 and the rest to tag 94.
        // Format two (0x77) already holds 82 and 94, which come back flattened in the same order.
        assertEquals(List.of("82=1980", "94=08010100"), text(gpo.parse(hex("80061980" + "08010100"))));
        assertEquals(List.of("82=1980", "94=08010100"), text(gpo.parse(hex("770A" + "82021980" + "940408010100"))));
        // Length 4 promises four value bytes, but only three follow.
        assertThrows(ResponseParseException.class, () -> gpo.parse(hex("8004198008")));
        assertThrows(ResponseParseException.class, () -> gpo.parse(hex("")));
        // The 3 declared bytes hold only the 82 entry, and 9401 after the template is left over.
        assertThrows(ResponseParseException.class, () -> gpo.parse(hex("7003820119" + "9401")));
    }

    @Test
    public void readRecordFlattensTheRecordUnlessStatusSaysSkip() throws Exception {
        // The 12 declared bytes end inside a 5F24 entry that has no length or value.
        RawResponse record = hex("700C" + "5A0841111111111111115F24");
        assertThrows(ResponseParseException.class, () -> new ReadRecordParser(() -> (byte) 0).parse(record));
        RawResponse good = hex("7010" + "5A084111111111111111" + "5F2403301231");
        assertEquals(List.of("5A=4111111111111111", "5F24=301231"), text(new ReadRecordParser(() -> (byte) 0).parse(good)));
        // When the status supplier returns 11 the result is empty, even for a lone FF byte that
        // would not parse.
        assertEquals(List.of(), new ReadRecordParser(() -> (byte) 11).parse(hex("FF")));
        // Records must use the 70 template; a 77 template is rejected even though its contents are
        // well formed.
        assertThrows(ResponseParseException.class, () -> new ReadRecordParser(() -> (byte) 0).parse(hex("7703820119")));
    }

    @Test
    public void generateAcFormatOneIsCutIntoFields() throws Exception {
        GenerateAcParser parser = new GenerateAcParser();
        // The 13-byte format-one body is cut in a fixed order: 1 byte for 9F27, 2 for 9F36, 8 for
        // 9F26, and the last 2 for 9F10.
        assertEquals(List.of("9F27=80", "9F36=0001", "9F26=1122334455667788", "9F10=0110"),
                text(parser.parse(hex("800D" + "80" + "0001" + "1122334455667788" + "0110"))));
        assertEquals(List.of("9F27=40", "9F36=0002"), text(parser.parse(hex("7709" + "9F270140" + "9F36020002"))));
        // Ten bytes are too few to fill the 1 + 2 + 8 bytes of the leading fields.
        assertThrows(ResponseParseException.class, () -> parser.parse(hex("800A" + "80000111223344556677")));
    }

    @Test
    public void relayResistanceSplitsTenBytes() throws Exception {
        RelayResistanceParser parser = new RelayResistanceParser();
        // The ten value bytes are split 4, 2, 2, 2 into DF8302 to DF8305. Nine bytes, or a 77
        // template, are rejected.
        assertEquals(List.of("DF8302=01020304", "DF8303=0506", "DF8304=0708", "DF8305=090A"),
                text(parser.parse(hex("800A" + "0102030405060708090A"))));
        assertThrows(ResponseParseException.class, () -> parser.parse(hex("8009" + "010203040506070809")));
        assertThrows(ResponseParseException.class, () -> parser.parse(hex("770A" + "0102030405060708090A")));
    }
}

/*
 * Decodes hand-built PPSE SELECT responses with a DirectoryResponseFactory whose TemplateParser
 * uses DirectoryParser with DirectoryEntriesParser. The tests check three cases. Directory entries
 * come out in card order with their ADF names and priorities. A response lacking the 6F template
 * gives a null template. Failing status bytes become a SelectApduError.
 */
package com.s.ac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.s.emv.template.DirectoryEntry;
import com.s.emv.template.ProprietaryTemplateDataPpse;
import com.s.parser.TemplateParser;
import com.s.ppse.PpseSelectResponse;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;

import java.util.List;

import org.junit.Test;

public class DirectoryResponseFactoryTest {

    private final DirectoryResponseFactory factory = new DirectoryResponseFactory(
            new TemplateParser<>(new DirectoryParser(DirectoryEntriesParser::new)));

    @Test
    public void decodesPpseEntriesInCardOrder() {
        // Two application templates; the first ends on a 0x61 byte (its label), which must not be
        // read as a third template. The second has no priority and gets 0F.
        String first = "610F" + "4F07A0000001523010" + "870102" + "500161";
        String second = "6109" + "4F07A0000000041010";
        // Worked lengths: first is 17 bytes and second is 11, so BF0C gets 28 (1C); A5 gets 31
        // (1F), because it also wraps the two tag bytes and one length byte of BF0C.
        String a5 = "A5" + hexLen(first + second, 3) + "BF0C" + hexLen(first + second, 0) + first + second;
        // 84 with length 0E carries the 14-byte DF name, so fci is 16 + 33 = 49 bytes and the 6F
        // length below comes out as 31 hex.
        String fci = "840E325041592E5359532E4444463031" + a5;
        PpseSelectResponse response = (PpseSelectResponse) factory.createResponse(
                HexKt.hexToBytes("6F" + hexLen(fci, 0) + fci));

        assertArrayEquals(HexKt.hexToBytes("325041592E5359532E4444463031"), response.template.getDfName().getContent());
        List<DirectoryEntry> entries = ((ProprietaryTemplateDataPpse) response.template.getFciProprietaryTemplate())
                .getFciIssuerData().getDirectoryEntries();
        assertEquals(2, entries.size());
        assertArrayEquals(HexKt.hexToBytes("A0000001523010"), entries.get(0).getAdfName().getContent());
        assertArrayEquals(new byte[] {2}, entries.get(0).getCardApplication().getApplicationPriority().getContent());
        assertArrayEquals(HexKt.hexToBytes("A0000000041010"), entries.get(1).getAdfName().getContent());
        assertArrayEquals(new byte[] {0x0F}, entries.get(1).getCardApplication().getApplicationPriority().getContent());
    }

    @Test
    public void responseWithoutFciTemplateHoldsNoData() {
        // The input starts with 9F38, not 6F, so createResponse returns a response whose template
        // is null.
        assertNull(((PpseSelectResponse) factory.createResponse(HexKt.hexToBytes("9F3801FF"))).template);
    }

    @Test
    public void failedResponseBecomesSelectError() {
        // createError turns the status bytes into an error object, and 6A82 yields a
        // SelectApduError.
        assertTrue(factory.createError(HexKt.hexToBytes("6A82")) instanceof SelectApduError);
    }

    /** The byte length of hex (plus extra bytes) as one hex byte. */
    static String hexLen(String hex, int extra) {
        // Fits only lengths below 256; for example hexLen("4F07", 0) gives "02", while larger
        // values would give more than two hex digits.
        return String.format("%02X", hex.length() / 2 + extra);
    }
}

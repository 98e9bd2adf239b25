/*
 * Checks that TrailerTrimmingResponseFactory reads a reply led by tag 70 into a TemplateRecord of
 * the template's contents. Any other reply becomes a RawRecord of the bytes before the status
 * word. An error status becomes a ReadRecordError.
 */
package com.sdk.readrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.sdk.record.RawRecord;
import com.sdk.record.TemplateRecord;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;

import org.junit.Test;

public class TrailerTrimmingResponseFactoryTest {

    private final TrailerTrimmingResponseFactory factory = new TrailerTrimmingResponseFactory();

    @Test
    public void readsTemplateSeventyOrStripsTheStatusWord() {
        assertArrayEquals(HexKt.hexToBytes("5A021234"),
                ((TemplateRecord) factory.createResponse(HexKt.hexToBytes("70045A0212349000"))).getBytes());
        assertArrayEquals(HexKt.hexToBytes("0102"),
                ((RawRecord) factory.createResponse(HexKt.hexToBytes("01029000"))).getBytes());
        // A bare 9000 leaves an empty raw record.
        assertArrayEquals(new byte[0], ((RawRecord) factory.createResponse(HexKt.hexToBytes("9000"))).getBytes());
        assertTrue(factory.createError(HexKt.hexToBytes("6A83")) instanceof ReadRecordError);
    }
}

/*
 * Checks that a signed block matches only when its header byte is 6A, its trailer is BC and its
 * format equals the byte the validator was built with; changing any one of the three makes the
 * match fail.
 */
package com.galvevik.verification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.oda.SignedBlock;

import org.junit.Test;

public class HeaderValidatorTest {
    /**
     * Each part is a single byte, so only the exact values count.
     */
    static SignedBlock block(int header, int format, int trailer) {
        return new SignedBlock() {
            public byte[] getHeader() { return new byte[]{(byte) header}; }
            public byte[] getFormat() { return new byte[]{(byte) format}; }
            public byte[] getTrailer() { return new byte[]{(byte) trailer}; }
        };
    }

    @Test
    public void needsHeaderTrailerAndFormat() {
        HeaderValidator validator = new HeaderValidator((byte) 0x05);
        assertTrue(validator.matches(block(0x6A, 0x05, 0xBC)));
        assertFalse(validator.matches(block(0x6A, 0x03, 0xBC)));
        assertFalse(validator.matches(block(0x6B, 0x05, 0xBC)));
        assertFalse(validator.matches(block(0x6A, 0x05, 0xBD)));
    }
}

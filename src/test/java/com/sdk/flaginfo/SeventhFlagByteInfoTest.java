/*
 * Checks that a new SeventhFlagByteInfo prints as two zero bytes and that setSeventhFlag makes the
 * first byte 40. It also checks that reset restores equality and hash code with a fresh instance.
 */
package com.sdk.flaginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SeventhFlagByteInfoTest {

    @Test
    public void containerIsPaddedAndSetsBitSeven() {
        SeventhFlagByteInfo info = new SeventhFlagByteInfo();
        SeventhFlagByteInfo untouched = new SeventhFlagByteInfo();
        assertEquals("0000", info.toHexString());
        info.setSeventhFlag();
        assertEquals("4000", info.toString());
        assertNotEquals(untouched, info);
        info.reset();
        assertEquals(untouched, info);
        assertEquals(untouched.hashCode(), info.hashCode());
    }
}

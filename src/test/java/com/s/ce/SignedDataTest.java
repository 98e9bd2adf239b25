/*
 * Builds a 96-byte recovered block by hand and checks how SignedData slices it. Bytes 0 to 3 are a
 * header, and byte 3 gives the length of the dynamic data that follows. The three session-key
 * blocks come from inside that dynamic data. The remainder fills the gap up to a 20-byte final
 * block, and the block ends with a trailing byte.
 */
package com.s.ce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galvevik.model.ByteSlicer;

import java.util.Arrays;

import org.junit.Test;

public class SignedDataTest {

    @Test
    public void slicesRecoveredDynamicDataIntoItsFields() {
        byte[] dynamic = new byte[34];
        // Dynamic byte 0 counts the four bytes after it, so the one-byte field lands at index 5.
        dynamic[0] = 4;
        Arrays.fill(dynamic, 1, 5, (byte) 0xA1);
        dynamic[5] = 0x40;
        Arrays.fill(dynamic, 6, 14, (byte) 0xAC);
        Arrays.fill(dynamic, 14, 34, (byte) 0x77);
        byte[] data = new byte[96];
        Arrays.fill(data, (byte) 0xBB);
        data[0] = 0x6A;
        data[1] = 0x05;
        data[2] = 0x01;
        // 34 bytes of dynamic data occupy positions 4 to 37.
        data[3] = (byte) dynamic.length;
        System.arraycopy(dynamic, 0, data, 4, dynamic.length);
        Arrays.fill(data, 75, 95, (byte) 0x99);
        data[95] = (byte) 0xBC;

        SignedData signed = new SignedData(data, new ByteSlicer(), false);
        assertArrayEquals(new byte[]{0x40}, signed.sessionKeys.block1);
        assertArrayEquals(Arrays.copyOfRange(dynamic, 6, 14), signed.sessionKeys.block8);
        assertArrayEquals(Arrays.copyOfRange(dynamic, 14, 34), signed.sessionKeys.block20);
        // 37 bytes run from index 38, just past the dynamic data, up to index 74, before the final
        // block: 75 − 38 = 37.
        assertEquals(37, signed.remainder.length);
        // The final block is the 20 bytes just before the last byte, 0xBC.
        assertArrayEquals(Arrays.copyOfRange(data, 75, 95), signed.finalBlock);
    }
}

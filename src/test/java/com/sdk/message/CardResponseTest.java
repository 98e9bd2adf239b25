/*
 * Checks that CardResponse splits a reply into body and final two status bytes, treats 9000 as
 * valid and detects which template tag leads the body. A status-only error reply is invalid with
 * an empty body, and a one-byte reply is invalid.
 */
package com.sdk.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;

import org.junit.Test;

public class CardResponseTest {

    @Test
    public void splitsBodyAndTrailer() {
        CardResponse response = new CardResponse(HexKt.hexToBytes("7702AABB9000"), 25L);
        assertArrayEquals(HexKt.hexToBytes("7702AABB"), response.body);
        assertArrayEquals(HexKt.hexToBytes("9000"), response.trailer);
        assertTrue(response.valid);
        assertTrue(response.hasTag77());
        assertFalse(response.hasTag70());
        // The one-argument constructor is enough for an error reply.
        CardResponse failed = new CardResponse(HexKt.hexToBytes("6A82"));
        assertFalse(failed.valid);
        assertEquals(0, failed.body.length);
        assertFalse(new CardResponse(new byte[]{0x01}).valid);
    }
}

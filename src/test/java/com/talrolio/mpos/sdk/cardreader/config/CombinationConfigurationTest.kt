/*
 * Checks that terminal capabilities built from six hex digits expose their flags as single-bit
 * reads. It also checks that a form factor identifier's bit properties both read and write its
 * eight bytes, and that copy gives an instance with its own bytes.
 */
package com.talrolio.mpos.sdk.cardreader.config

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CombinationConfigurationTest {
    @Test
    fun terminalCapabilitiesReadEmvBits() {
        val caps = TerminalCapabilitiesQualifiers("E0F8C8")
        assertTrue(caps.isManualKeyEntrySupported && caps.isIcWithContactSupported && caps.isNoCvmRequired)
        assertTrue(caps.isSDASupported && caps.isDDASupported && caps.isCDASupported)
        assertFalse(caps.isCardcaptureSupported)
        // An empty byte list still renders as three zero bytes.
        assertEquals("000000", TerminalCapabilitiesQualifiers(emptyList()).toHexString())
    }

    @Test
    fun formFactorBitsWriteThroughAndCopyIsIndependent() {
        val form = FormFactorIdentifier("8000000000000003")
        assertTrue(form.firstByteBit8 && form.lastByteBit1 && form.lastByteBit2)
        assertFalse(form.lastByteBit3 || form.firstByteBit5)
        val copy = form.copy()
        form.lastByteBit4 = true
        form.firstByteBit8 = false
        // First byte 80 loses bit 8 and becomes 00, and last byte 03 gains bit 4 (08) and becomes
        // 0B.
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0B), form.toByteArray())
        // The copy taken before the writes keeps the old hex, so it does not share storage with
        // form.
        assertEquals("8000000000000003", copy.toHexString())
    }
}

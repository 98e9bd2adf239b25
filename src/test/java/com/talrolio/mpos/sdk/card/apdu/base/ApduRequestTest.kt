/*
 * Checks how an APDU request lays out its bytes and hex text from a four-byte header, optional
 * command data and an expected length.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ApduRequestTest {
    private val select = object : RequestHeader {
        override fun toByteArray() = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00)
    }

    @Test
    fun serializesHeaderLcDataAndLe() {
        val request = ApduRequest(select, StringCommandData("2PAY"), 0)
        // Header 00 A4 04 00, then Lc 04 for the four bytes 32 50 41 59 of 2PAY, then Le 00 from
        // the 0 passed in.
        assertArrayEquals(byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x04, 0x32, 0x50, 0x41, 0x59, 0x00), request.toByteArray())
        assertEquals("00A40400043250415900", request.toString())
        // With only a header, no Lc, data or Le byte is written.
        assertEquals("00A40400", ApduRequest<String>(select).toString())
    }
}

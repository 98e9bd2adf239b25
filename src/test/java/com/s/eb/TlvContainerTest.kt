package com.s.eb

import org.junit.Assert.assertEquals
import org.junit.Test

class TlvContainerTest {
    // A data object list: tag DF8117 length 1, then 9F02 length 6, 95 length 5.
    private val dol = byteArrayOf(0xDF.toByte(), 0x81.toByte(), 0x17, 0x01, 0x9F.toByte(), 0x02, 0x06, 0x95.toByte(), 0x05)

    @Test
    fun parsesEachTagWithItsListedLength() {
        val container = TlvContainer(dol)

        assertEquals(listOf("DF8117" to 1, "9F02" to 6, "95" to 5), container.entries.map { it.tag!!.tag to it.tag!!.length })
    }
}

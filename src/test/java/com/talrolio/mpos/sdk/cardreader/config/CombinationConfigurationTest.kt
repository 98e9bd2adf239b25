package com.talrolio.mpos.sdk.cardreader.config

import com.shared.model.Amount
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class CombinationConfigurationTest {
    @Test
    fun limitsComeFromEntryPointDataOrStayNull() {
        val data = EntryPointConfigurationData(true, false, null, Amount(BigDecimal("100.00")), Amount(BigDecimal("20")),
            Amount(BigDecimal("50")), null, TerminalTransactionQualifiers(), null)
        val config = CombinationConfiguration("A0000000031010", "3", data, false, false, false, false, null)
        assertEquals(0, config.getReaderContactlessTransactionLimit()!!.value.compareTo(BigDecimal(100)))
        assertEquals(BigDecimal("50"), config.getReaderCvmRequiredLimit()!!.value)
        assertEquals(true, config.getStatusCheckSupported())
        assertNull(config.getTerminalFloorLimit())
        assertNull(CombinationConfiguration(null, null, null, false, false, false, false, null).getReaderContactlessFloorLimit())
        assertTrue(data.toString().startsWith("EntryPointConfigurationData(statusCheckSupported=true"))
    }

    @Test
    fun terminalCapabilitiesReadEmvBits() {
        val caps = TerminalCapabilitiesQualifiers("E0F8C8")
        assertTrue(caps.isManualKeyEntrySupported && caps.isIcWithContactSupported && caps.isNoCvmRequired)
        assertTrue(caps.isSDASupported && caps.isDDASupported && caps.isCDASupported)
        assertFalse(caps.isCardcaptureSupported)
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
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0B), form.toByteArray())
        assertEquals("8000000000000003", copy.toHexString())
    }
}

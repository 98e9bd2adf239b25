/*
 * Checks what clear does on two file control templates. The PPSE template wipes each TLV in its
 * directory entries and drops its issuer data, while the select template wipes its TLVs but keeps
 * the same objects in place.
 */
package com.s.emv.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class TemplatesTest {
    /**
     * Each Int is cut to its low eight bits, so 0xA0 is stored as the byte -96; passing no values
     * gives an empty value.
     */
    private fun tlv(tag: String, vararg bytes: Int) = Tlv(tag, ByteArray(bytes.size) { bytes[it].toByte() })

    @Test
    fun clearingThePpseTemplateWipesEveryEntryAndDropsThem() {
        val adf = tlv("4F", 0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10)
        val label = tlv("50", 'M'.code, 'C'.code)
        val entry = DirectoryEntry(adf, CardApplication(label, tlv("87", 1)), tlv("9F2A", 2), tlv("9F29"), 0)
        val ppse = ProprietaryTemplateDataPpse(FciIssuerDataPpse(listOf(entry)))

        ppse.clear()

        assertNull(adf.content)
        assertNull(label.content)
        // Unlike the select template below, the issuer data reference itself is dropped.
        assertNull(ppse.fciIssuerData)
    }

    @Test
    fun clearingTheSelectTemplateWipesItsTlvsButKeepsThem() {
        val pdol = tlv("9F38", 0x9F, 0x02, 0x06)
        val select = ProprietaryTemplateDataSelect(null, pdol, null, null, null, FciIssuerDataSelect(tlv("5F2D"), tlv("9F11", 1), listOf(tlv("9F4D", 0x0B, 0x0A))))

        select.clear()

        // Same instance as before clear; only its content is gone.
        assertSame(pdol, select.pdol)
        assertNull(pdol.content)
        assertNull(select.issuerData!!.entries[0].content)
    }
}

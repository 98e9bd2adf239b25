/*
 * Pairs processing data with a list of TLVs, giving lookup by tag and the reader slots read from
 * that data.
 */
package com.app.processing

import com.s.reader.ReaderSlots
import com.shared.util.ObjectPrinter
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

class ProcessingTlvs(private val data: ProcessingData, private val tlvs: List<Tlv>) {

    override fun toString(): String = ObjectPrinter.describe(this)

    /**
     * Read once at construction and left out of equals and hashCode.
     */
    val readerSlots: ReaderSlots = data.Stripe()

    /**
     * Returns the first TLV with a matching tag; when none matches, a new Tlv(tag) is returned, so
     * the result is never null.
     */
    fun findTlv(tag: String): Tlv =  tlvs.firstOrNull { it.tag == tag }?: Tlv(tag)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessingTlvs) return false

        if (data != other.data) return false
        if (tlvs != other.tlvs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + tlvs.hashCode()
        return result
    }
}

package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** PDOL tags with new values, to be written into the transaction's tag registry. */
class PdolUpdate(private val tlvs: List<Tlv>) {

    fun export(): List<Tlv> = tlvs

    fun updatedTags(): List<String> = tlvs.map { it.tag }
}
